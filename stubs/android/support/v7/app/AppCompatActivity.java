// Stand-in for the support library's AppCompatActivity, which no registry reachable here serves.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

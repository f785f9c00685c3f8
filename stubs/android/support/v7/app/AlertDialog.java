// Stand-in for the support library's AlertDialog: the Builder is the platform's.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(final Context context) {
            super(context);
        }
    }
}

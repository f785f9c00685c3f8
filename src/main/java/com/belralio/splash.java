/*
 * Splash screen that checks the package name, starts the config fetch when the device is online,
 * and opens the main menu after 4.5 seconds, checking again every 500 ms while the fetch is still
 * pending.
 */
package com.belralio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class splash extends AppCompatActivity {
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout._splash_java);
        PackageGuard.verifyPackageName(this);
        // When offline, no fetch runs and configPending stays false, so the menu opens after 4500
        // ms and shows its connection error.
        if (ConnectionChecker.isConnected(this))
            RemoteConfig.fetchConfig(this);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (RemoteConfig.configPending) {
                    // Re-posts this same runnable, and keeps doing so until a callback clears the
                    // flag.
                    splash.this.handler.postDelayed(this, 500);
                    return;
                }
                splash.this.startActivity(new Intent(splash.this, first_java.class));
                splash.this.finish();
            }
        }, 4500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the pending runnable and finishing means leaving the splash early never opens
        // the menu later.
        this.handler.removeCallbacksAndMessages(null);
        this.finish();
    }
}

package com.belralio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class splash extends AppCompatActivity {


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout._splash_java);
        PackageGuard.verifyPackageName(this);
        if (ConnectionChecker.isConnected(this))
            RemoteConfig.fetchConfig(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splash.this.startActivity(new Intent(splash.this, first_java.class));
                splash.this.finish();
            }
        }, 4500);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.finish();
    }
}

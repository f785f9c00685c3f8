/*
 * Main menu activity that goes on only when the device is online and RemoteConfig reports a full
 * load; otherwise a dialog that cannot be cancelled closes the activity on OK. On the success path
 * it requests an interstitial ad and a banner ad, using ad unit IDs taken from the remote config,
 * then shows a welcome toast and lets AppRater count the launch. The public methods that take a
 * View are click handlers named in the layout. Each starts an email, share, store-page or video
 * intent, or the web view activity. Back presses open the exit confirmation dialog.
 */
package com.belralio;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class first_java extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    Button contactButton;
    Button howToUseButton;
    Button rateButton;
    Button startButton;
    String youtubeUrl;

    private void showConnectionError() {
        // Not cancelable, so the only way out is OK, which closes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Internet Connection Error");
        builder.setCancelable(false).setMessage("Please Verify Your Internet Connection AND try again.");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.cancel();
                first_java.this.finish();
            }
        });
        builder.show();
    }

    public void Contact(final View view) {
        final Intent intent = new Intent("android.intent.action.SEND");
        // The EMAIL extra must be a String array; createChooser always shows the picker instead of
        // a default mail app.
        intent.setType("text/plain").putExtra("android.intent.extra.EMAIL", new String[]{this.getString(R.string.contact_email)});
        intent.setType("text/plain").putExtra("android.intent.extra.SUBJECT", this.getString(R.string.contact_subject));
        this.startActivity(Intent.createChooser(intent, "Send Email :"));
    }

    public void HowToUse(final View view) {
        // Read at click time, so it holds whatever the last successful fetch stored.
        this.youtubeUrl = RemoteConfig.youtubeUrl;
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.youtubeUrl)));
    }

    public void Rate(final View view) {
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.getString(R.string.app_url))));
    }

    public void Share(final View view) {
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.share_subject));
        intent.putExtra("android.intent.extra.TEXT", this.getString(R.string.share_text));
        this.startActivity(Intent.createChooser(intent, "Share using : "));
    }

    public void StartWebview(final View view) {
        this.startActivity(new Intent(this, webview_java.class));
    }

    public void loadInterstitial() {
        final String interstitialUrl = RemoteConfig.interstitialUrl;
        // A JSON null read through getString arrives as the text "null", so that text turns the ad
        // off just as an empty value does.
        if (!interstitialUrl.equals("null") && interstitialUrl != null && !interstitialUrl.equals("")) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            (this.interstitialAd = new InterstitialAd(this)).setAdUnitId(interstitialUrl);
            this.interstitialAd.loadAd(adRequest);
            this.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        // Shows the ad as soon as it finishes loading, on top of the menu.
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        AppRater.showExitDialog(this);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.first);
        this.startButton = this.findViewById(R.id.btnstart);
        this.howToUseButton = this.findViewById(R.id.btnhowtouse);
        this.rateButton = this.findViewById(R.id.btnrate);
        this.contactButton = this.findViewById(R.id.btncontact);
        // configLoaded is false when the fetch failed, was skipped because the device was offline,
        // or stopped at a missing key.
        if (!ConnectionChecker.isConnected(this) || !RemoteConfig.configLoaded) {
            this.showConnectionError();
        }
        else if (ConnectionChecker.isConnected(this) && RemoteConfig.configLoaded) {
            this.loadInterstitial();
            final String bannerUrl = RemoteConfig.bannerUrl;
            if (!bannerUrl.equals("null") && bannerUrl != null && !bannerUrl.equals("")) {
                final View adView = this.findViewById(R.id.adMobView);
                // The cast needs adMobView's parent to be a RelativeLayout; the rule centres the
                // container horizontally.
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adView.setLayoutParams(layoutParams);
                final AdView bannerView = new AdView(this.getApplicationContext());
                bannerView.setAdSize(AdSize.SMART_BANNER);
                bannerView.setAdUnitId(bannerUrl);
                ((RelativeLayout) adView).addView(bannerView);
                bannerView.loadAd(new AdRequest.Builder().build());
            }
            Toast.makeText(this, "      Welcome user\nPlease Enjoy our app :)", Toast.LENGTH_LONG).show();
            // Launches counted only here, so launches that end at the error dialog never move the
            // rating prompt closer.
            AppRater.trackLaunch(this);
        }
    }
}

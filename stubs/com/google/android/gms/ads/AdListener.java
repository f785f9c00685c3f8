// Stand-in for the ads SDK's AdListener (an ad service, not rebuilt): onAdLoaded() is called when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}

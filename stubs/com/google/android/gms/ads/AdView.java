// Stand-in for the ads SDK's banner AdView (an ad service, not rebuilt): a plain View that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(final Context context) {
        super(context);
    }

    public void setAdSize(final AdSize adSize) {
    }

    public void setAdUnitId(final String adUnitId) {
    }

    /**
     * Requests no ad, unlike the SDK.
     */
    public void loadAd(final AdRequest adRequest) {
    }
}

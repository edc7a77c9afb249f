// Stand-in for the ad service's interstitial ad: loading always succeeds, and showing only logs the ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An interstitial is shown once; another must be loaded for the next showing. */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Interstitial shown: " + adUnitId);
        }
    }
}

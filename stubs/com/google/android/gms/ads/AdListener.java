// Stand-in for the ad service's AdListener: the events that an ad reports, none acted on by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

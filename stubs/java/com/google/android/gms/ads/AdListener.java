/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads): the listener of an interstitial ad.
 */
package com.google.android.gms.ads;

/**
 * Concrete here, while the public AdListener is abstract.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

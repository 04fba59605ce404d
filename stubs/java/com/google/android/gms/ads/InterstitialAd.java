/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads): an interstitial that loads when it has
 * an ad unit id and fails to load with ERROR_CODE_INVALID_REQUEST when the id is empty; show opens
 * a loaded ad, and click is the user's tap on it, which leaves the application.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports to the listener inside the call; the public SDK loads over the network and reports
     * later on the main thread.
     */
    public void loadAd(AdRequest request) {
        System.out.println("AdMob: load " + adUnitId + " " + request);
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
        }
    }

    public void click() {
        listener.onAdLeftApplication();
    }
}

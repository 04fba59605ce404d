/*
 * Stand-in for the MoPub SDK (com.mopub.mobileads): an interstitial that loads when it has an ad
 * unit id and fails with MISSING_AD_UNIT_ID when the id is empty; show shows a loaded ad, and
 * click is the user's tap on it.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener at once, inside load; the public MoPubInterstitial fetches the ad over
     * the network and reports to the listener later.
     */
    public void load() {
        ready = adUnitId != null && !adUnitId.isEmpty();
        if (ready) {
            listener.onInterstitialLoaded(this);
        } else {
            listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
        }
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        listener.onInterstitialShown(this);
        return true;
    }

    public void click() {
        listener.onInterstitialClicked(this);
    }
}

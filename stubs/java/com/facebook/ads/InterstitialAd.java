/*
 * Stand-in for Facebook Audience Network (com.facebook.ads): an interstitial that loads when it
 * has a placement id and reports an error when the id is empty; show displays a loaded ad, and
 * click is the user's tap on it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports to the listener at once, inside the call; the public SDK fetches the ad over the
     * network and reports later.
     */
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        return true;
    }

    public void click() {
        listener.onAdClicked(this);
    }

    public void destroy() {
        loaded = false;
    }
}

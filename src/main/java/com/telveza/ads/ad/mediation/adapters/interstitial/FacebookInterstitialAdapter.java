/*
 * Adapts the Audience Network interstitial. configure creates the ad with the first ad key and
 * maps its listener callbacks to adapter notifications, preloadAd loads it, and showAd shows it
 * only once loaded. Display counts as received, and clicks go to analytics under the interstitial
 * type name.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;

import com.AnalyticsUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;

/**
 * Facebook interstitial ad adapter
 */

public class FacebookInterstitialAdapter extends MediationAdapter {

    private InterstitialAd interstitialAd;

    @Override
    public void configure(Context context, AdRequest request, AdEventListener listener) {
        super.configure(context, request, listener);
        interstitialAd = new InterstitialAd(context, request.getAd().getKey(0));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                notifyAdReceived();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every SDK error, whether from loading or showing, is reported as a ready
                // failure.
                notifyAdReadyFailed(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyAdReady();
            }

            @Override
            public void onAdClicked(Ad ad) {
                AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), SDKManager.AdType.INTERSTITIAL.toString());
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void destroy(AdEventListener listener) {
        // The SDK ad is destroyed before the base class is torn down; the null check covers
        // destroy without a prior configure.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.destroy(listener);
    }

    @Override
    public void preloadAd() {
        // Needs configure to have run first, since interstitialAd is only created there.
        interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Showing before a load has finished reports a ready failure rather than a receive
            // failure.
            notifyAdReadyFailed("check listener!");
        }
    }
}

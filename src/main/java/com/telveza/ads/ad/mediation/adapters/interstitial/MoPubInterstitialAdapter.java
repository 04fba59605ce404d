/*
 * Adapts the MoPub interstitial, with the adapter itself registered as the SDK listener. configure
 * creates the interstitial once from the activity and the first ad key. preloadAd sends the
 * request event and loads, and showAd shows. Loaded maps to ready, shown to received, and clicks
 * go to analytics.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;

import com.AnalyticsUtils;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.utils.Logger2;
import com.mopub.common.ClientMetadata;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * MoPub interstitial ad adapter
 */
public class MoPubInterstitialAdapter extends MediationAdapter implements MoPubInterstitial.InterstitialAdListener {

    private MoPubInterstitial mopubInterstitial;

    @Override
    public void configure(Context context, AdRequest adRequest, AdEventListener adEventListener) {
        super.configure(context, adRequest, adEventListener);
        // A static field on ClientMetadata, so whatever reads it sees the ad from the most recent
        // configure.
        ClientMetadata.ad = adRequest.getAd();
        String key = adRequest.getAd().getKey(0);
        try {
            // The interstitial is reused across later configure calls; only the listener is set
            // again.
            if (mopubInterstitial == null) {
                this.mopubInterstitial = new MoPubInterstitial(getActivity(), key);
            }
            mopubInterstitial.setInterstitialAdListener(this);
        } catch (Exception e) {
            // getActivity may fail for a non-Activity context; the load is then reported as failed
            // and mopubInterstitial may stay null, so preloadAd needs a successful configure.
            notifyAdReadyFailed("probably context casting issue");
            Logger2.logException(getClass().getName(), e);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        notifyAdReady();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        notifyAdReadyFailed("onInterstitialFailed");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        notifyAdReceived();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), SDKManager.AdType.INTERSTITIAL.toString());
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
    }

    @Override
    public void preloadAd() {
        sendRequest();
        mopubInterstitial.load();
    }

    @Override
    public void showAd() {
        if (!mopubInterstitial.show()) {
            notifyAdReceiveFailed();
        }
    }

}

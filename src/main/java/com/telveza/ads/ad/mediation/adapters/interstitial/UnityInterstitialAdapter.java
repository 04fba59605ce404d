/*
 * Adapts Unity Ads as an interstitial through placement ids kept on static fields of UnityAds,
 * which every instance shares. preloadAd either reports at once when the SDK is already ready, or
 * initializes it with the first ad key and this adapter as listener. Ready callbacks then record
 * which placement is the interstitial or the incentivized one, and showAd plays the interstitial
 * placement. Starting playback counts as received.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.utils.Logger2;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.webview.WebView;

/**
 * Unity interstitial ad adapter
 */
public class UnityInterstitialAdapter extends MediationAdapter implements IUnityAdsListener {

    @Override
    public void configure(Context context, AdRequest adRequest, AdEventListener adEventListener) {
        super.configure(context, adRequest, adEventListener);
        // With debug logging on, this also turns on web content debugging, which needs API 19
        // (KitKat) or later, and the SDK's debug mode.
        if (Logger2.isDebugEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            UnityAds.setDebugMode(true);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String errorMsg) {
        // Any SDK error, including one during initialization, is reported as a receive failure.
        notifyAdReceiveFailed();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsReady(String zoneId) {
        // Remember the ready placement as either the interstitial or the incentivized one
        switch (zoneId) {
            case "defaultZone":
            case "video":
            case "defaultVideoAndPictureZone":
                UnityAds.interstitialPlacementId = zoneId;
                break;
            case "rewardedVideo":
            case "incentivizedZone":
            case "rewardedVideoZone":
                UnityAds.incentivizedPlacementId = zoneId;
                break;
            default:
                break;
        }

        // preloadAd sets isPrime before initializing. Only the first ready callback after that
        // with an interstitial placement known reports ready; the others just record placements.
        if (UnityAds.isPrime && !TextUtils.isEmpty(UnityAds.interstitialPlacementId)) {
            notifyAdReady();
            UnityAds.isPrime = false;
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        notifyAdReceived();
    }

    @Override
    public void preloadAd() {
        if (UnityAds.isReady()) {
            // An SDK that is ready but has no interstitial placement recorded cannot serve an
            // interstitial, so this is a receive failure.
            if (TextUtils.isEmpty(UnityAds.interstitialPlacementId)) {
                notifyAdReceiveFailed();
            } else {
                notifyAdReady();
            }
        } else {
            UnityAds.isPrime = true;
            // The outcome arrives later through onUnityAdsReady or onUnityAdsError.
            UnityAds.initialize(getActivity(), getAd().getKey(0), this);
        }
    }

    @Override
    public void showAd() {
        // showAd relies on a placement recorded by an earlier ready callback.
        if (TextUtils.isEmpty(UnityAds.interstitialPlacementId)) {
            notifyAdReceiveFailed();
        } else {
            UnityAds.show(getActivity(), UnityAds.interstitialPlacementId);
        }
    }

}

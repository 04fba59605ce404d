/*
 * A full-screen ad placement built on AdControl. The constructor fixes the placement's
 * AdParameters from its label. getAdapter maps each network name of the server's options to a
 * MediationAdapter, configured with this control as its listener. The three lock methods share one
 * timestamp that decides when a new preload may start: lock blocks preloads indefinitely,
 * unlockReload reopens them after a delay, and isLocked compares the clock against it.
 */
package com.telveza.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.mediation.AdAdapter;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.AdmobInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.AppTrackerInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.FacebookInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.InhouseInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.MoPubInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.UnityInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.VungleInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.video.VideoAdNetworkAdapter;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.utils.Logger2;

/**
 * A full-screen ad of one placement (interstitial or video), mediated over the networks that the
 * server's options list.
 */
public class Interstitial extends AdControl {

    private static final String TAG = Interstitial.class.getSimpleName();

    /** Until then (SystemClock.elapsedRealtime) a preload is refused. */
    private long unlockTime;

    Interstitial(SDKManager.AdListener adListener, Activity activity, String label) {
        super(adListener, activity);
        // The label is "ir_game" or "vr_game" from SDKManager; it goes into every server query of
        // this placement.
        adParameters = AdParametersBuilder.createTypicalBuilder(activity, label).build();
    }

    /**
     * The adapter of the Ad's network, configured with its request and this control as listener;
     * null for no Ad or a network without an adapter.
     */
    @Override
    protected AdAdapter getAdapter(Context context, Ad ad, AdParameters adParameters, AdControl adEventListener) {
        if (ad == null) return null;
        MediationAdapter adapter;
        // The network string from the server picks the adapter; an unknown or empty name falls to
        // default, and the caller gets null.
        switch (ad.getNetwork()) {
            case "inhouse":
                adapter = new InhouseInterstitialAdapter();
                break;
            case "video":
                adapter = new VideoAdNetworkAdapter();
                break;
            case "admob":
                adapter = new AdmobInterstitialAdapter();
                break;
            case "facebook":
                adapter = new FacebookInterstitialAdapter();
                break;
            case "apptracker":
                adapter = new AppTrackerInterstitialAdapter();
                break;
            case "mopub":
                adapter = new MoPubInterstitialAdapter();
                break;
            case "unity":
                adapter = new UnityInterstitialAdapter();
                break;
            case "vungle":
                adapter = new VungleInterstitialAdapter();
                break;
            default:
                Logger2.error(TAG, "no adapter for " + ad);
                return null;
        }
        // Each call makes a fresh adapter bound to a new AdRequest of these parameters and that
        // Ad, so attempts never share adapter state.
        adapter.configure(context, new AdRequest(adParameters, ad), adEventListener);
        return adapter;
    }

    @Override
    protected void lock() {
        // Long.MAX_VALUE keeps isLocked true until unlockReload sets a real time.
        unlockTime = Long.MAX_VALUE;
    }

    @Override
    protected void unlockReload(long timeout) {
        // elapsedRealtime does not jump when the wall clock is changed. For example, at 50000 with
        // a timeout of 30000, preloads are refused until 80000.
        unlockTime = SystemClock.elapsedRealtime() + timeout;
    }

    @Override
    protected boolean isLocked() {
        return SystemClock.elapsedRealtime() < unlockTime;
    }
}

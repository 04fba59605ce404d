/*
 * Adapts Vungle as an interstitial, using the first ad key as the app id for initialization and
 * the second as the placement id for loading and playing. configure starts initialization only
 * when the SDK is not yet initialized. preloadAd posts a polling runnable that waits for
 * initialization to end, then reports ready or asks the SDK to load. showAd plays the placement
 * when it can. Load results come through loadCallback, and playback events come through the
 * callback built in showAd.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;
import android.os.Handler;

import com.AnalyticsUtils;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.utils.Logger2;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleInterstitialAdapter extends MediationAdapter {

    /**
     * Created with the Looper of the thread that builds the adapter, so pollRunnable runs on that
     * thread and construction needs a thread with a Looper.
     */
    final private Handler handler = new Handler();

    /**
     * Set only by this adapter's own init callback; when the SDK was already initialized before
     * configure, it stays false.
     */
    private boolean initFailed;

    @Override
    public void configure(Context context, AdRequest adRequest, AdEventListener adEventListener) {
        super.configure(context, adRequest, adEventListener);
        // Skipped when the SDK is already initialized, in which case no init callback is
        // registered here.
        if(!Vungle.isInitialized()) {
            Vungle.init(getAdRequest().getAd().getKey(0), context.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    Logger2.debug("Vungle", "init onSuccess");
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger2.debug("Vungle", "init onError");
                    initFailed = true;
                    Logger2.debugValues("Vungle", new Object[]{throwable});
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    Logger2.debug("Vungle", "init onAutoCacheAdAvailable " + placementId);
                }
            });
        }
    }

    @Override
    public void preloadAd() {
        this.handler.post(this.pollRunnable);
    }

    @Override
    public void showAd() {

        // If the placement cannot play, showAd reports a receive failure.
        if(Vungle.canPlayAd(getAdRequest().getAd().getKey(1))) {
            Vungle.playAd(getAdRequest().getAd().getKey(1), new AdConfig(), new PlayAdCallback() {
                @Override
                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                    // Whether the ad was completed is only logged; the end of the ad sends no
                    // adapter notification.
                    Logger2.debug("Vungle", "playAd onAdEnd " + placementId + " completed = " + completed + " isCTAClicked = " + isCTAClicked);
                    // When the call to action was clicked, a click is sent labelled "ir_game"
                    // rather than "interstitial".
                    if(isCTAClicked) {
                        AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), "ir_game");
                    }
                }

                @Override
                public void onAdStart(String placementId) {
                    Logger2.debug("Vungle", "playAd onAdStart " + placementId);
                    notifyAdReceived();
                }

                @Override
                public void onError(String placementId, Throwable throwable) {
                    Logger2.debug("Vungle", "playAd onError " + placementId);
                    Logger2.debugValues("Vungle", new Object[]{throwable});
                    // A playback error after canPlayAd succeeded is also a receive failure.
                    notifyAdReceiveFailed();
                }
            });
        } else {
            notifyAdReceiveFailed();
        }

    }

    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            // Reports ready for whichever placement finishes loading; the placement id is only
            // logged.
            notifyAdReady();
            Logger2.debug("Vungle", "onAdLoad " + placementId);
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            // The throwable's text becomes the failure reason.
            notifyAdReadyFailed(throwable.toString());
            Logger2.debug("Vungle", "onError " + placementId);
            Logger2.debugValues("Vungle", new Object[]{throwable});
        }
    };

    // Retries until the SDK has finished initializing, then loads the ad; a failed initialization
    // fails the load
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if(!Vungle.isInitialized()) {
                if(initFailed) {
                    notifyAdReadyFailed("Vungle init failed");
                    return;
                }
                // Rechecks every 500 ms while the initialization has not ended.
                handler.postDelayed(this, 500);
                return;
            }

            // An ad that can already play is reported ready without a new load or request event;
            // only a real load calls sendRequest.
            if(Vungle.canPlayAd(getAdRequest().getAd().getKey(1))) {
                notifyAdReady();
            } else {
                Vungle.loadAd(getAdRequest().getAd().getKey(1), loadCallback);
                sendRequest();
            }
        }
    };
}

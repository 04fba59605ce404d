/*
 * Wraps the Google Mobile Ads interstitial in the mediation adapter contract. configure builds the
 * ad on the UI thread and attaches a listener that turns SDK events into adapter notifications.
 * preloadAd starts a load, and showAd displays a loaded ad and at once starts loading the next
 * one. The preloading flag, set by preloadAd and cleared by showAd, decides how a load result is
 * reported, so only loads started by preloadAd produce ready notifications.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.app.Activity;
import android.content.Context;

import com.AnalyticsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.utils.RequestBuilder;

/**
 * AdMob interstitial ad adapter
 */
public class AdmobInterstitialAdapter extends MediationAdapter {

    /**
     * Created inside a UI-thread runnable, so if configure runs off the UI thread this stays null
     * until that runnable runs, and preloadAd or showAd called before then do nothing.
     */
    InterstitialAd interstitialAd;

    private boolean preloading = true;
    /**
     * Kept from configure for the UI-thread posts in preloadAd and showAd, which cast it to
     * Activity; a failing cast is caught and only printed.
     */
    private Context context ;

    @Override
    public void configure(final Context context, final AdRequest adRequest, AdEventListener adEventListener) {
        super.configure(context, adRequest, adEventListener);
        this.context = context;
        try {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdmobInterstitialAdapter.this.interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId(adRequest.getAd().getKey(0));

                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // A failed load started by showAd's reload is reported as a receive
                            // failure instead of a ready failure.
                            if(preloading) {
                                notifyAdReadyFailed("Admob load error code: " + errorCode);
                            } else {
                                notifyAdReceiveFailed();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), "interstitial");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The reload that showAd starts after showing leaves preloading false,
                            // so its success is not reported as ready.
                            if(preloading) {
                                notifyAdReady();
                            }
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            // Opening the interstitial is what counts as the ad being received.
                            notifyAdReceived();
                        }
                    });
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preloadAd() {
        this.preloading = true;
        if (interstitialAd != null) {
            try {
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendRequest();
                            interstitialAd.loadAd(RequestBuilder.buildAdRequest(getAdRequest().getAdParameters(), context));
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAd() {
        this.preloading = false;
        if (interstitialAd != null) {
            try {
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When no ad is loaded nothing is shown and no notification is sent
                            // here; only a failure of the following reload is reported, as a
                            // receive failure.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            sendRequest();
                            interstitialAd.loadAd(RequestBuilder.buildAdRequest(getAdRequest().getAdParameters(), context));
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Drives the AppTracker SDK's "inapp" module as an interstitial. configure registers a module
 * listener, passes age and gender targeting, and starts a session with the first ad key. After
 * that, preloadAd caches the module and showAd plays it if the SDK reports it ready. The
 * preloading flag decides whether a failure is reported as ready-failed or receive-failed, and a
 * cached module only counts as ready during a preload. Events for other module types are ignored.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;

import com.AnalyticsUtils;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.MediationAdapter;

public class AppTrackerInterstitialAdapter extends MediationAdapter {

    private boolean preloading = false;
    /**
     * Set by configure and cleared on the first inapp click, so only one click per configure is
     * forwarded to analytics.
     */
    private boolean clickPending;

    @Override
    public void configure(Context context, AdRequest request, AdEventListener listener) {
        super.configure(context, request, listener);
        clickPending = true;
        AppTracker.setModuleListener(new AppModuleListener() {
            @Override
            public void onModuleLoaded(String type) {
                // Loading the module for display, which showAd triggers, is reported as the ad
                // being received.
                if(type.equals("inapp")) {
                    notifyAdReceived();
                }
            }

            @Override
            public void onModuleFailed(String type, String error, boolean cached) {
                if (type.equals("inapp")) {
                    if (AppTrackerInterstitialAdapter.this.preloading) {
                        notifyAdReadyFailed(error);
                    } else {
                        notifyAdReceiveFailed();
                    }
                }
            }

            @Override
            public void onModuleCached(String type) {
                if(type.equals("inapp") && AppTrackerInterstitialAdapter.this.preloading) {
                    notifyAdReady();
                }
            }

            @Override
            public void onModuleClosed(String type, boolean completed) {

            }

            @Override
            public void onModuleClicked(String type) {
                if (type.equals("inapp")) {
                    if (clickPending) {
                        AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), "interstitial");
                    }
                    clickPending = false;
                }
            }
        });

        // The range checks run one after another, so an age that matches several calls setAgeRange
        // for each; age 20 matches the first two and calls it last with 18-25, and ages below 13
        // set no range.
        int age = getAdRequest().getAdParameters().getAge();
        if (age >= 13 && age <= 27)
            AppTracker.setAgeRange("13-17");

        if (age >= 18 && age <= 25)
            AppTracker.setAgeRange("18-25");

        if (age >= 26 && age <= 35)
            AppTracker.setAgeRange("26-35");

        if (age >= 36 && age <= 45)
            AppTracker.setAgeRange("36-45");

        if (age > 45)
            AppTracker.setAgeRange("45+");

        AdParameters.Gender gender = getAdRequest().getAdParameters().getGender();
        if (gender == AdParameters.Gender.FEMALE)
            AppTracker.setGender("Female");
        if (gender == AdParameters.Gender.MALE) {
            AppTracker.setGender("Male");
        }

        // The session starts only after the listener and targeting are in place.
        AppTracker.startSession(context, request.getAd().getKey(0));
    }

    @Override
    public void destroy(AdEventListener listener) {
        super.destroy(listener);
        AppTracker.destroyModule();
    }

    @Override
    public void preloadAd() {
        this.preloading = true;
        AppTracker.loadModuleToCache(this.getContext(),"inapp");
        sendRequest();
    }

    @Override
    public void showAd() {
        this.preloading = false;
        if (AppTracker.isAdReady("inapp")) {
            AppTracker.loadModule(this.getContext(),"inapp");
        } else {
            notifyAdReadyFailed("check listener");
        }
    }
}

/*
 * Base of the network adapters. configure must be called first, because every getter and notify
 * method reads the context, request and listener it stores. The notify methods forward to the
 * listener, passing the adapter as the response. They do nothing once destroy has cleared that
 * listener.
 */
package com.telveza.ads.ad.mediation;

import android.app.Activity;
import android.content.Context;

import com.AnalyticsUtils;
import com.telveza.ads.ad.models.Ad;

/**
 * An ad network's adapter: configured with the request it serves and the listener it reports to,
 * with itself as the response.
 */
public abstract class MediationAdapter implements AdAdapter, AdResponse {

    private Context context;
    private AdRequest adRequest;
    private AdEventListener listener;

    public void configure(Context context, AdRequest adRequest, AdEventListener listener) {
        this.context = context;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    /**
     * Stops reporting to that listener.
     */
    public void destroy(AdEventListener listener) {
        // Only the listener that was configured can detach itself; any other argument is ignored.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // The cast is unchecked, so configure must have been given an Activity as the context.
        return (Activity) context;
    }

    @Override
    public Ad getAd() {
        return adRequest.getAd();
    }

    public AdEventListener getListener() {
        return listener;
    }

    /**
     * Records on the server that the network was asked for an ad.
     */
    protected void sendRequest() {
        AnalyticsUtils.send("request", getAd(), adRequest.getAdParameters(), context, null);
    }

    protected void notifyAdReady() {
        if (listener != null) listener.onAdReady(this);
    }

    protected void notifyAdReadyFailed(String errMsg) {
        if (listener != null) listener.onAdReadyFailed(this, errMsg);
    }

    /**
     * Reports onAdShow: "received" here means the ad was shown.
     */
    protected void notifyAdReceived() {
        if (listener != null) listener.onAdShow(this);
    }

    protected void notifyAdReceiveFailed() {
        if (listener != null) listener.onAdReceiveFailed(this);
    }
}

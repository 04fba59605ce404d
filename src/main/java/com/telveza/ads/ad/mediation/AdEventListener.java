/*
 * Callbacks from a MediationAdapter; each passes the adapter itself as the AdResponse that names
 * the Ad.
 */
package com.telveza.ads.ad.mediation;

/**
 * What a mediation adapter reports about its ad.
 */
public interface AdEventListener {

    void onAdReady(AdResponse response);

    void onAdReadyFailed(AdResponse response, String errMsg);

    void onAdReceiveFailed(AdResponse response);

    void onAdShow(AdResponse response);
}

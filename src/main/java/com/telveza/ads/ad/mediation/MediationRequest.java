/*
 * Serializable pair of a placement's AdParameters and one network's Ad, both fixed at
 * construction. It is passed to FullScreenActivity.show, and its getters feed the tracking and
 * markup requests.
 */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.Ad;

import java.io.Serializable;

/**
 * The placement's parameters and the network's Ad that one adapter serves.
 */
public class MediationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final AdParameters adParameters;
    private final Ad ad;

    public MediationRequest(AdParameters adParameters, Ad ad) {
        this.adParameters = adParameters;
        this.ad = ad;
    }

    public AdParameters getAdParameters() {
        return adParameters;
    }

    public Ad getAd() {
        return ad;
    }
}

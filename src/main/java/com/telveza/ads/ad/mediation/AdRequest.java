/*
 * Adds only a serialVersionUID and passes both values to MediationRequest;
 * MediationAdapter.configure takes this type.
 */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.Ad;

/**
 * The MediationRequest under the name that the adapters use.
 */
public class AdRequest extends MediationRequest {

    private static final long serialVersionUID = 1L;

    public AdRequest(AdParameters adParameters, Ad ad) {
        super(adParameters, ad);
    }
}

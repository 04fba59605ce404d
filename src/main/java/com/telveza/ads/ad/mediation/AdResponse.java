/*
 * Lets a listener get the Ad behind a callback; MediationAdapter implements it.
 */
package com.telveza.ads.ad.mediation;

import com.telveza.ads.ad.models.Ad;

public interface AdResponse {

    Ad getAd();
}

/*
 * Maps the SDK's own AdParameters gender onto the AdMob request builder; gender is the only
 * targeting this request carries.
 */
package com.telveza.ads.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.telveza.ads.ad.AdParameters;

public final class RequestBuilder {

    private RequestBuilder() {
    }

    /**
     * The AdMob request, targeted by the parameters' gender.
     */
    public static AdRequest buildAdRequest(AdParameters adParameters, Context context) {
        AdParameters.Gender gender = adParameters.getGender();
        // Any value other than FEMALE or MALE, including null, falls through to GENDER_UNKNOWN.
        return new AdRequest.Builder()
                .setGender(gender == AdParameters.Gender.FEMALE ? AdRequest.GENDER_FEMALE
                        : gender == AdParameters.Gender.MALE ? AdRequest.GENDER_MALE : AdRequest.GENDER_UNKNOWN)
                .build();
    }
}

/*
 * Walks the networks of one AdOptions in server order. getNextAd returns the first one not yet
 * marked failed, and markFailed excludes a network for the rest of this selector's life.
 */
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the networks of the options in their order, skipping those that failed.
 */
public class AdSelector {

    private final List<Ad> networks;
    /**
     * Ad does not override equals, so membership is by identity: only the same Ad objects taken
     * from the list count.
     */
    private final Set<Ad> failed = new HashSet<>();

    private AdSelector(List<Ad> networks) {
        this.networks = networks;
    }

    public static AdSelector create(AdOptions options, AdParameters adParameters, Context context) {
        return new AdSelector(options.getNetworks());
    }

    /**
     * The first network not marked failed, or null when none is left.
     */
    public Ad getNextAd() {
        // For example, with networks A, B, C and A failed this returns B; with all three failed it
        // returns null.
        for (Ad ad : networks) {
            if (!failed.contains(ad)) return ad;
        }
        return null;
    }

    public void markFailed(Ad ad) {
        failed.add(ad);
    }
}

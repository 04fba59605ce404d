/*
 * The two calls of a network adapter: preloadAd fetches an ad, and showAd displays the preloaded
 * one.
 */
package com.telveza.ads.ad.mediation;

public interface AdAdapter {

    void preloadAd();

    void showAd();
}

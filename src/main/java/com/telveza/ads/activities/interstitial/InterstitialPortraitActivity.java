package com.telveza.ads.activities.interstitial;

/**
 * The interstitial in portrait (see the manifest).
 */
public class InterstitialPortraitActivity extends InterstitialLandscapeActivity {
}

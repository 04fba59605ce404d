/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads): initialised with a game id, it reports the
 * game's placements ready ("video" and "rewardedVideo", the two that a new game has); with an
 * empty id it reports an initialisation error. show starts and finishes the placement's ad.
 * isPrime and the two placement ids are the fields that the project's adapter keeps on it.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public enum FinishState {
        COMPLETED
    }

    public static boolean isPrime;
    public static String interstitialPlacementId;
    public static String incentivizedPlacementId;

    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static IUnityAdsListener listener;
    private static boolean ready;

    private UnityAds() {
    }

    public static void setDebugMode(boolean debugMode) {
        System.out.println("Unity Ads: debug mode " + debugMode);
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Reports inside the call; the public SDK initialises in the background.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
            return;
        }
        ready = true;
        for (String placement : PLACEMENTS) {
            listener.onUnityAdsReady(placement);
        }
    }

    /**
     * Finishes at once with COMPLETED; the public SDK plays the ad first and may report it
     * skipped.
     */
    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

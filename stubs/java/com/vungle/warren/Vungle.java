/*
 * Stand-in for the Vungle SDK (com.vungle.warren): init with an app id ends on the main thread a
 * second after the call (an empty id fails); once it has, a placement with an id loads and can
 * then play once (an empty id, or a load before init, fails). The ad playing ends with closeAd,
 * clicked or not.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();
    private static String playingId;
    private static PlayAdCallback playing;

    private Vungle() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(final String appId, Context context, final InitCallback callback) {
        // Ends after a fixed 1000 ms whatever the id, where the public SDK's time depends on its
        // network setup.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    callback.onError(new IllegalArgumentException("No app id"));
                    return;
                }
                initialized = true;
                callback.onSuccess();
            }
        }, 1000);
    }

    /**
     * Answers inside the call; the public loadAd downloads the ad and reports later.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (!initialized || placementId == null || placementId.isEmpty()) {
            callback.onError(placementId, new IllegalStateException("Not initialised, or no placement id"));
            return;
        }
        loaded.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        loaded.remove(placementId);
        playingId = placementId;
        playing = callback;
        callback.onAdStart(placementId);
    }

    public static void closeAd(boolean clicked) {
        playing.onAdEnd(playingId, true, clicked);
    }
}

/*
 * Same shape as the Facebook manager but logs to FirebaseAnalytics. The one-string form reuses
 * FacebookAnalyticsManager.PARAM as its Bundle key, so both services share one parameter name.
 */
package ocean.nomad.survival.simulator.pro.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

/**
 * The game's events, logged through Firebase Analytics.
 */
public final class FirebaseAnalyticsManager {

    private FirebaseAnalyticsManager() {
    }

    public static void Event(String eventName) {
        // A null Bundle logs the event with no parameters.
        FirebaseAnalytics.getInstance(UnityPlayer.currentActivity).logEvent(eventName, null);
    }

    public static void Event(String eventName, String param) {
        Bundle params = new Bundle();
        params.putString(FacebookAnalyticsManager.PARAM, param);
        FirebaseAnalytics.getInstance(UnityPlayer.currentActivity).logEvent(eventName, params);
    }
}

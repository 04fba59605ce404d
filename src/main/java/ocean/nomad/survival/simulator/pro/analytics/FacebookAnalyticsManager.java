/*
 * Static entry points for Unity scripts that log an event through a new AppEventsLogger on the
 * current Unity activity. The second form also attaches one string value under PARAM.
 */
package ocean.nomad.survival.simulator.pro.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;

/**
 * The game's events, logged through Facebook's app events.
 */
public final class FacebookAnalyticsManager {

    /**
     * Also used as the Bundle key by the Firebase manager, so both services receive the value
     * under the same name.
     */
    public static final String PARAM = "param";

    private FacebookAnalyticsManager() {
    }

    public static void Event(String eventName) {
        AppEventsLogger.newLogger(UnityPlayer.currentActivity).logEvent(eventName, null);
    }

    public static void Event(String eventName, String param) {
        Bundle params = new Bundle();
        params.putString(PARAM, param);
        AppEventsLogger.newLogger(UnityPlayer.currentActivity).logEvent(eventName, params);
    }
}

/*
 * Reports app-side events, such as a conversion, to the ad server. The enum constant becomes a
 * lower-case "track/" path that ServerClient builds into a URL and sends.
 */
package com.telveza.ads.tracking;

import android.app.Activity;

import com.telveza.ads.net.ServerClient;

import java.util.Locale;
import java.util.Map;

/**
 * The app's own events (such as a conversion), sent to the ad server in the background.
 */
public final class ModernTracker {

    public enum TrackEvent {
        CONVERSION
    }

    private ModernTracker() {
    }

    public static void sendEvent(Activity activity, TrackEvent event, Map<String, String> values) {
        // Locale.US keeps the path fixed under locales such as Turkish, where lower-casing
        // CONVERSION would otherwise give a dotless i.
        ServerClient.send(ServerClient.url(activity, "track/" + event.name().toLowerCase(Locale.US), values));
    }
}

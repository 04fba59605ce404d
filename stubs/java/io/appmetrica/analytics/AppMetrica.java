/*
 * Stand-in for the AppMetrica analytics SDK: activation with an API key, and events, which it
 * records and prints once it is activated with a key that is not empty.
 */
package io.appmetrica.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppMetrica {

    /** Each event as "name value". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static String apiKey;

    private AppMetrica() {
    }

    public static void activate(Context context, String key) {
        apiKey = key;
        System.out.println("AppMetrica: activated with key " + key);
    }

    public static void reportEvent(String name, String value) {
        if (apiKey == null || apiKey.isEmpty()) {
            System.out.println("AppMetrica: not activated, event dropped: " + name);
            return;
        }
        events.add(name + " " + value);
        System.out.println("AppMetrica: " + name + " " + value);
    }
}

/*
 * Stand-in for the AppMetrica analytics SDK: activation with an API key, and events, which it
 * records and prints.
 */
package io.appmetrica.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records events in a list and prints them, where AppMetrica sends them to its servers.
 */
public final class AppMetrica {

    /** Each event as "name value". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private AppMetrica() {
    }

    public static void activate(Context context, String apiKey) {
        System.out.println("AppMetrica: activated with key " + apiKey);
    }

    public static void reportEvent(String name, String value) {
        events.add(name + " " + value);
        System.out.println("AppMetrica: " + name + " " + value);
    }
}

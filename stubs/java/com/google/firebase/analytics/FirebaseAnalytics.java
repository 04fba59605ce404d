/*
 * Stand-in for Firebase Analytics: records and prints each event with its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {

    /** Each event as "name", or "name Bundle[{...}]" with its parameters. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private FirebaseAnalytics() {
    }

    /**
     * Returns a new object each call, where the public getInstance returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        String event = params == null ? name : name + " " + params;
        events.add(event);
        System.out.println("Firebase Analytics: " + event);
    }
}

/*
 * Stand-in for Facebook's app events logger: records and prints each event with its parameters.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {

    /** Each event as "name", or "name Bundle[{...}]" with its parameters. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only records and prints the event; the public logger sends it to Facebook.
     */
    public void logEvent(String name, Bundle params) {
        String event = params == null ? name : name + " " + params;
        events.add(event);
        System.out.println("Facebook app events: " + event);
    }
}

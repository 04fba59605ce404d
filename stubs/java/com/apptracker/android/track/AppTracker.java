/*
 * Stand-in for the AppTracker SDK (com.apptracker.android): a session started with a key caches
 * modules (ads) of a type and shows a cached one; without a key caching fails. click is the
 * user's tap on the module shown.
 */
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public final class AppTracker {

    private static AppModuleListener listener;
    private static String sessionKey;
    private static final Set<String> cached = new HashSet<>();

    private AppTracker() {
    }

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void setAgeRange(String ageRange) {
        System.out.println("AppTracker: age range " + ageRange);
    }

    public static void setGender(String gender) {
        System.out.println("AppTracker: gender " + gender);
    }

    public static void startSession(Context context, String key) {
        sessionKey = key;
    }

    public static void loadModuleToCache(Context context, String type) {
        if (sessionKey == null || sessionKey.isEmpty()) {
            listener.onModuleFailed(type, "No session key", false);
            return;
        }
        cached.add(type);
        listener.onModuleCached(type);
    }

    public static boolean isAdReady(String type) {
        return cached.contains(type);
    }

    public static void loadModule(Context context, String type) {
        cached.remove(type);
        listener.onModuleLoaded(type);
    }

    public static void click(String type) {
        listener.onModuleClicked(type);
    }

    public static void destroyModule() {
        cached.clear();
    }
}

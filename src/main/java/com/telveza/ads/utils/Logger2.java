/*
 * Thin static wrappers over android.util.Log that each take the caller's tag. The exception is
 * isDebugEnabled, which always checks the fixed SDK tag.
 */
package com.telveza.ads.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * The SDK's logging, on android.util.Log.
 */
public final class Logger2 {

    private static final String DEBUG_TAG = "TelvezaAds";

    private Logger2() {
    }

    public static boolean isDebugEnabled() {
        // Log.isLoggable reflects only the level configured for this one tag, not for the tags
        // that callers pass to the other methods.
        return Log.isLoggable(DEBUG_TAG, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debugValues(String tag, Object[] values) {
        Log.d(tag, Arrays.toString(values));
    }

    public static void logThrowable(String tag, Throwable throwable) {
        // A throwable with no message is logged with the text "null", and Log.e appends the stack
        // trace.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logException(String tag, Exception exception) {
        logThrowable(tag, exception);
    }
}

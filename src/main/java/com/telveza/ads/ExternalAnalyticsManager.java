/*
 * Wraps AppMetrica. initAllMetrics activates it with the APPLICATION_KEY meta-data and sets the
 * flag that isAppMetricsInited reports. sendOnlyAppMetricsEvent reports straight to AppMetrica
 * without checking that flag.
 */
package com.telveza.ads;

import android.content.Context;

import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.net.ServerClient;

import io.appmetrica.analytics.AppMetrica;

/**
 * The AppMetrica analytics SDK, activated with the app's key when the app starts.
 */
public final class ExternalAnalyticsManager {

    private static boolean appMetricsInited;

    private ExternalAnalyticsManager() {
    }

    public static void initAllMetrics(Context context) {
        // The application context is passed, so no Activity is handed to the analytics SDK.
        AppMetrica.activate(context.getApplicationContext(),
                ServerClient.getMetaData(context, AdParametersBuilder.APPLICATION_KEY));
        appMetricsInited = true;
    }

    public static boolean isAppMetricsInited() {
        return appMetricsInited;
    }

    public static void sendOnlyAppMetricsEvent(String eventName, String param) {
        AppMetrica.reportEvent(eventName, param);
    }
}

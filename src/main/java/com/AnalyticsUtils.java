/*
 * Reports ad events to the ad server. The impression and click overloads unwrap whatever objects
 * the caller holds into an Ad and its AdParameters. All of them funnel into send, which builds the
 * tracking URL and hands it to ServerClient.send for a background GET whose answer is ignored.
 * Nothing waits for the result, and a failed request is only logged.
 */
package com;

import android.content.Context;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdResponse;
import com.telveza.ads.ad.mediation.MediationRequest;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.net.ServerClient;

import java.util.Map;

/**
 * Impressions and clicks of ads, sent to the ad server in the background.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void forceSendImpression(Ad ad, AdParameters adParameters, Context context, String type) {
        send("impression", ad, adParameters, context, type);
    }

    public static void forceSendImpression(AdParameters adParameters, Ad ad, Context context, String type) {
        send("impression", ad, adParameters, context, type);
    }

    /**
     * This overload passes no type, so the query gets no "type" entry.
     */
    public static void forceSendImpression(AdResponse response, AdParameters adParameters, Context context) {
        send("impression", response.getAd(), adParameters, context, null);
    }

    public static void forceSendImpression(MediationRequest request, Context context, String type) {
        send("impression", request.getAd(), request.getAdParameters(), context, type);
    }

    public static void forceSendClick(Ad ad, AdParameters adParameters, Context context, String type) {
        send("click", ad, adParameters, context, type);
    }

    public static void forceSendClick(MediationRequest request, Context context, String type) {
        send("click", request.getAd(), request.getAdParameters(), context, type);
    }

    /**
     * The one path of the tracking events: the event names the path, the query carries the
     * parameters, the ad's id and network, and the type when there is one.
     */
    public static void send(String event, Ad ad, AdParameters adParameters, Context context, String type) {
        // toMap builds a fresh LinkedHashMap on each call, so the entries added here do not touch
        // the parameters. Keys keep insertion order, e.g. package, key, label, step, width,
        // height, ad, network, type.
        Map<String, String> query = adParameters.toMap();
        query.put("ad", ad.getId());
        query.put("network", ad.getNetwork());
        if (type != null) query.put("type", type);
        ServerClient.send(ServerClient.url(context, "track/" + event, query));
    }
}

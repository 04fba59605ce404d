/*
 * Fetches an ad's markup with one blocking GET to markup/<type>/<encoded ad id>, with the
 * placement's parameters as the query.
 */
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.net.ServerClient;

/**
 * The ad's markup from the server: HTML for an interstitial, VAST XML for a video. Blocks: call it
 * in the background.
 */
public final class MarkupBuilder {

    private MarkupBuilder() {
    }

    public static String build(Ad ad, AdParameters adParameters, String type, Context context) throws Exception {
        // The id is URL-encoded while type is inserted as is, e.g. "video" gives
        // markup/video/<id>.
        return ServerClient.get(context, "markup/" + type + "/" + ServerClient.encode(ad.getId()), adParameters.toMap());
    }
}

/*
 * Parses the options JSON: "networks" becomes a list of Ad in array order, and "reloadTimeout" a
 * number. A missing networks array or a non-object entry throws JSONException, while a missing
 * reloadTimeout reads as 0.
 */
package com.telveza.ads.ad.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's options for a placement: its networks in the order to ask them, and how long (ms)
 * a new preload waits after the options arrive.
 */
public class AdOptions {

    private final List<Ad> networks = new ArrayList<>();
    private final long reloadTimeout;

    public AdOptions(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("networks");
        for (int i = 0; i < array.length(); i++) {
            networks.add(new Ad(array.getJSONObject(i)));
        }
        reloadTimeout = json.optLong("reloadTimeout");
    }

    public List<Ad> getNetworks() {
        return networks;
    }

    public long getReloadTimeout() {
        return reloadTimeout;
    }
}

/*
 * Built from one server JSON object with opt getters, so missing fields become "" and a missing
 * keys array becomes an empty one. It is immutable and serializable so it can travel inside
 * requests. toString gives network/id for logs.
 */
package com.telveza.ads.ad.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One ad network of the server's options, or the source of native ads: its name, the id that
 * tracking names it by, and the network's keys (ids of app, unit or placement).
 */
public class Ad implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String network;
    private final String[] keys;

    public Ad(JSONObject json) {
        id = json.optString("id");
        network = json.optString("network");
        JSONArray keyArray = json.optJSONArray("keys");
        // Without a "keys" array the length is 0, so getKey returns "" for any non-negative index.
        keys = new String[keyArray == null ? 0 : keyArray.length()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = keyArray.optString(i);
        }
    }

    public String getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * The key at that index, or "" when the server gave none there.
     */
    public String getKey(int index) {
        return index < keys.length ? keys[index] : "";
    }

    @Override
    public String toString() {
        // For example, network "video" and id "42" give "video/42".
        return network + "/" + id;
    }
}

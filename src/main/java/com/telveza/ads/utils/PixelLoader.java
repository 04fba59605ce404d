/*
 * Calls ServerClient.send once for each beacon URL, in list order; an empty list sends nothing.
 */
package com.telveza.ads.utils;

import android.content.Context;

import com.telveza.ads.net.ServerClient;

import java.util.List;

/**
 * Requests tracking pixels (beacon URLs); their answers are not read.
 */
public final class PixelLoader {

    private PixelLoader() {
    }

    public static void loadPixels(List<String> pixels, Context context) {
        for (String pixel : pixels) {
            ServerClient.send(pixel);
        }
    }
}

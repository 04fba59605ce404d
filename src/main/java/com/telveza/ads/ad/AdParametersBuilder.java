/*
 * Fills one AdParameters in place. createTypicalBuilder sets the app's package, key, screen size
 * and an optional label; the setters override step and size. build hands back that same object, so
 * setter calls made after build still show in it.
 */
package com.telveza.ads.ad;

import android.content.Context;
import android.util.DisplayMetrics;

import com.telveza.ads.net.ServerClient;

public class AdParametersBuilder {

    public static final String APPLICATION_KEY = "com.telveza.ads.APPLICATION_KEY";

    /**
     * One instance per builder; build returns this instance, not a copy.
     */
    private final AdParameters parameters = new AdParameters();

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        return createTypicalBuilder(context, null);
    }

    /**
     * The app's package and key (manifest meta-data APPLICATION_KEY), the screen size in pixels,
     * and the placement label.
     */
    public static AdParametersBuilder createTypicalBuilder(Context context, String label) {
        AdParametersBuilder builder = new AdParametersBuilder();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        builder.parameters.appPackage = context.getPackageName();
        builder.parameters.appKey = ServerClient.getMetaData(context, APPLICATION_KEY);
        // Pixels of the display in its current orientation, e.g. 1080 x 1920 in portrait and 1920
        // x 1080 in landscape.
        builder.parameters.size = new AdSize(metrics.widthPixels, metrics.heightPixels);
        builder.parameters.label = label;
        return builder;
    }

    public AdParametersBuilder setStep(int step) {
        parameters.step = step;
        return this;
    }

    public AdParametersBuilder setSize(AdSize size) {
        parameters.size = size;
        return this;
    }

    public AdParameters build() {
        return parameters;
    }
}

/*
 * A transparent SafeWebView that loads the server's banner page for the given AdParameters and
 * sends link taps outward through the basic client. It keeps the last parameters so setParams can
 * skip needless reloads.
 */
package com.telveza.ads.views;

import android.content.Context;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.net.ServerClient;
import com.telveza.ads.utils.webview.SafeWebView;

/**
 * The server's banner for the parameters, over the game (transparent where the banner is not).
 */
public class BannerView extends SafeWebView {

    private AdParameters params;

    public BannerView(Context context) {
        super(context, null, true);
        useBasicClient(context.getPackageName());
    }

    public void loadAd(AdParameters params) {
        this.params = params;
        loadUrl(ServerClient.url(getContext(), "banner", params.toMap()));
    }

    /**
     * Loads the banner again when the parameters differ from those it shows.
     */
    public void setParams(AdParameters params) {
        // Compares the map forms, so two parameter objects with equal values count as the same and
        // cause no reload; loadAd must have run before this.
        if (!params.toMap().equals(this.params.toMap())) {
            loadAd(params);
        }
    }
}

/*
 * WebView subclass for ad content. The constructor turns on JavaScript and can attach a touch
 * listener and a transparent background. useBasicClient then installs a client that hands every
 * navigation to an outside activity instead of loading it in place.
 */
package com.telveza.ads.utils.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Browser;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telveza.ads.utils.Logger2;

/**
 * The web view that ads are shown in, with JavaScript on.
 */
public class SafeWebView extends WebView {

    /**
     * Silences the lint warnings about enabling JavaScript and about a touch listener that does
     * not call performClick.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public SafeWebView(Context context, View.OnTouchListener touchListener, boolean transparent) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        if (touchListener != null) setOnTouchListener(touchListener);
        if (transparent) setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Links that the ad opens leave the web view: they go to the browser or the store, on behalf
     * of the app.
     */
    public void useBasicClient(final String appPackage) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // EXTRA_APPLICATION_ID associates the opened page with the app's package, and
                // NEW_TASK lets startActivity run from a context that may not be an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .putExtra(Browser.EXTRA_APPLICATION_ID, appPackage)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A URL that no installed app can handle is only logged, and the link stays
                    // unopened.
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger2.logException(SafeWebView.class.getSimpleName(), e);
                }
                // Returning true stops the WebView from loading the URL itself, whether or not an
                // activity was started.
                return true;
            }
        });
    }
}

/*
 * Stand-in for the Unity Ads SDK's web view (com.unity3d.ads.webview): the platform's WebView.
 */
package com.unity3d.ads.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}

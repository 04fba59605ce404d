/*
 * Full-screen activity for in-house interstitials. onCreate loads the HTML passed in the intent
 * into the WebView inherited from FullScreenActivity. It then overlays a close button that
 * finishes the activity and reports the impression. The portrait subclass reuses all of it.
 */
package com.telveza.ads.activities.interstitial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.telveza.ads.activities.FullScreenActivity;
import com.telveza.ads.net.ServerClient;
import com.telveza.ads.utils.CloseButtonFactory;

/**
 * Shows the in-house interstitial's markup with a close button; the manifest gives the orientation.
 */
public class InterstitialLandscapeActivity extends FullScreenActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The server's base address is the base URL, so relative links and assets in the markup
        // resolve against the ad server.
        mAdWebView.loadDataWithBaseURL(ServerClient.getMetaData(this, ServerClient.SERVER_URL),
                getIntent().getStringExtra(EXTRA_AD_DATA), "text/html", "UTF-8", null);

        final ImageButton cb = CloseButtonFactory.createCloseButton(this, false);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addContentView(cb, cb.getLayoutParams());
        sendImpression();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch to the views' own handling.
        return false;
    }
}

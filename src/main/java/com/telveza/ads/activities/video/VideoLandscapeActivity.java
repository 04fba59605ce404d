/*
 * Plays a video ad in the inherited web view by loading a fixed player page and exposing a
 * JavaScript bridge named JSInterface. The page pulls the ad XML, the locale and the mute state
 * through the bridge, then calls back: getDuration sends an impression, onClick sends a click and
 * opens the URL, sendError logs and closes, and onComplete adds a close button. A delayed task
 * also adds a close button after 40 seconds, since the base class disables back. onDestroy removes
 * that task so it cannot run after the activity is gone.
 */
package com.telveza.ads.activities.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;

import com.AnalyticsUtils;
import com.telveza.ads.activities.FullScreenActivity;
import com.telveza.ads.utils.CloseButtonFactory;
import com.telveza.ads.utils.Logger2;

import java.util.Locale;

public class VideoLandscapeActivity extends FullScreenActivity {


    private final static String VIDEO_URL = "https://sdk01.adhost.example/video-js/video.html";

    /**
     * Created while the activity is constructed on the main thread, so the delayed close-button
     * task runs on that thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bridge is registered before loadUrl so that JSInterface exists when the page's
        // scripts run.
        mAdWebView.addJavascriptInterface(new JavaScriptInterface(), "JSInterface");

        mAdWebView.loadUrl(VIDEO_URL);

        // Show the close button after a delay even if the video has not completed
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Built the same way as the button in onComplete; if the video has already
                        // completed by 40 seconds, a second button is added on top of the first.
                        final ImageButton cb = CloseButtonFactory.createCloseButton(VideoLandscapeActivity.this, false);
                        cb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        addContentView(cb, cb.getLayoutParams());
                    }
                });
            }
        }, 40000L);


    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the close-button task cannot
        // fire after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returning false consumes no touch, leaving every event to the web view's own handling.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    private class JavaScriptInterface {

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getLocale() {
            return Locale.getDefault().getLanguage();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getVastXml() {
            // Returns the ad data that show stored under EXTRA_AD_DATA, or null if that extra is
            // absent.
            return getIntent().getStringExtra(EXTRA_AD_DATA);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public boolean isMuted() {
            return true;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void sendError(String message) {
            // getClass here is the inner bridge class, so the log tag is its simple name; the
            // activity is then finished.
            Logger2.error(getClass().getSimpleName(), message);
            finish();
        }


        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onComplete() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ImageButton cb = CloseButtonFactory.createCloseButton(VideoLandscapeActivity.this, false);
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    addContentView(cb, cb.getLayoutParams());
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void getDuration(String duration) {
            // The duration argument is ignored; the page's call only marks the moment the
            // impression is sent.
            AnalyticsUtils.forceSendImpression(mMediationRequest, VideoLandscapeActivity.this, mType);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onClick(String url) {

            AnalyticsUtils.forceSendClick(mMediationRequest, VideoLandscapeActivity.this, mType);
            // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
            // application context rather than from an activity.
            final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            finish();

        }
    }
}

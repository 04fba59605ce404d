/*
 * preloadAd stores the fetched markup in vastXml and reports ready, or reports the error message.
 * showAd needs that field and clears it after starting the activity. It then reports the show and
 * a reward to its listener, which must be an AdControl.
 */
package com.telveza.ads.ad.mediation.adapters.video;

import com.telveza.ads.activities.FullScreenActivity;
import com.telveza.ads.activities.video.VideoLandscapeActivity;
import com.telveza.ads.ad.MarkupBuilder;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.utils.BackgroundTask;
import com.telveza.ads.utils.RequestManager;

/**
 * The video network: preloads the ad's VAST XML from the server and plays it in
 * VideoLandscapeActivity. A shown video earns the reward.
 */
public class VideoAdNetworkAdapter extends MediationAdapter {

    /**
     * Null until a preload completes, and null again after each show; a second preload before a
     * show replaces the stored markup.
     */
    private String vastXml;

    @Override
    public void preloadAd() {
        RequestManager.getInstance().execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() throws Throwable {
                return MarkupBuilder.build(getAd(), getAdRequest().getAdParameters(), "video", getContext());
            }

            @Override
            protected void onCompleted(Object result) {
                vastXml = (String) result;
                notifyAdReady();
            }

            @Override
            protected void onFailed(Throwable error) {
                notifyAdReadyFailed(error.getMessage());
            }
        });
    }

    @Override
    public void showAd() {
        // Nothing is shown until the VAST has arrived; each VAST is shown once.
        if (vastXml == null) return;
        FullScreenActivity.show(getContext(), VideoLandscapeActivity.class, getAdRequest(), "video", vastXml);
        // Cleared before notifying, so a listener that calls showAd again from its callback gets
        // nothing shown.
        vastXml = null;
        notifyAdReceived();
        ((AdControl) getListener()).notifyReward(true);
    }
}

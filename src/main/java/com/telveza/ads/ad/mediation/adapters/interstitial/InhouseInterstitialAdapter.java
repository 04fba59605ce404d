/*
 * Serves interstitials from the SDK's own ads by building markup for the ad in a background task
 * and later handing that markup to a full-screen activity. preloadAd creates an AdLoadTask once
 * and runs it through RequestManager. When the task completes, the markup is stored on it and
 * ready is reported. showAd uses that markup and then drops the task, so the next preload builds a
 * fresh one; destroy cancels any pending task.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import com.telveza.ads.activities.FullScreenActivity;
import com.telveza.ads.activities.interstitial.InterstitialLandscapeActivity;
import com.telveza.ads.activities.interstitial.InterstitialPortraitActivity;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.MarkupBuilder;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.utils.BackgroundTask;
import com.telveza.ads.utils.Logger2;
import com.telveza.ads.utils.RequestManager;

public class InhouseInterstitialAdapter extends MediationAdapter {

    private static final String TAG = InhouseInterstitialAdapter.class.getSimpleName();

    /**
     * Holds the current load and its result; null after a show, a failure or destroy, so the next
     * preload starts over.
     */
    private AdLoadTask task;

    @Override
    public void destroy(AdEventListener listener) {
        Logger2.trace(TAG, "destroy");
        super.destroy(listener);

        if(this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }

    @Override
    public void preloadAd() {
        Logger2.trace(TAG, "preloadAd");

        // showAfterLoad false makes a build failure report a ready failure rather than a receive
        // failure.
        if (task == null) {
            task = new AdLoadTask(getAd(), getAdRequest().getAdParameters());
            task.setShowAfterLoad(false);
        }
        RequestManager.getInstance().execute(task);

    }

    @Override
    public void showAd() {
        // Before showing, the listener is cast to AdControl and told the interstitial is not
        // rewarded, so this path requires the registered listener to be an AdControl.
        Logger2.trace(TAG, "showAd");

        // Nothing is shown until the markup has been built; before that a receive failure is
        // reported.
        if(this.task != null && this.task.getMarkup() != null) {

            ((AdControl) getListener()).notifyReward(false);

            // A size taller than wide picks the portrait activity: width 320 and height 480 give
            // portrait, while a square size falls to landscape.
            FullScreenActivity.show(
                    getContext(),
                    getAdRequest().getAdParameters().getSize().getHeight() > getAdRequest().getAdParameters().getSize().getWidth() ? InterstitialPortraitActivity.class : InterstitialLandscapeActivity.class,
                    getAdRequest(),
                    "interstitial",
                    task.getMarkup()
            );

            // Dropping the task means the markup is used once; a second show without a new preload
            // reports a receive failure.
            this.task = null;
        } else {
            notifyAdReceiveFailed();
        }

    }

    private class AdLoadTask extends BackgroundTask {
        private final Ad ad;
        private final AdParameters adParameters;
        private String markup;
        private boolean showAfterLoad = false;

        AdLoadTask(Ad ad, AdParameters adParameters) {
            this.ad = ad;
            this.adParameters = adParameters;
        }

        protected String buildMarkup() throws Exception {
            return MarkupBuilder.build(ad, adParameters, "interstitial", getContext());
        }

        protected void storeMarkup(String markup) {
            Logger2.debug(TAG, "onCompleted" + ad + " " + markup + " " + this);
            this.markup = markup;
            notifyAdReady();
        }

        public void setShowAfterLoad(boolean showAfterLoad) {
            this.showAfterLoad = showAfterLoad;
        }

        String getMarkup() {
            return markup;
        }

        @Override
        protected Object doInBackground() throws Throwable {
            return buildMarkup();
        }

        @Override
        protected void onCompleted(Object result) {
            storeMarkup((String) result);
        }

        @Override
        protected void onFailed(Throwable error) {
            Logger2.debug(TAG, "onFailed" + ad);
            // Clearing the task lets the next preloadAd start over with a new one.
            task = null;

            if (showAfterLoad) {
                notifyAdReceiveFailed();
            } else {
                notifyAdReadyFailed(error.getMessage());
            }
        }
    }

}

/*
 * Runs a waterfall over ad networks for one placement. preloadAd locks and sends an AdRequest with
 * this object as listener; onCompleted takes the returned AdOptions, counts the networks, builds
 * an AdSelector and calls innerPreload, which has an adapter made by the subclass preload the next
 * ad. Adapter failures come back through onAdReadyFailed and onAdReceiveFailed, which mark the ad
 * failed and try the next until the attempt count reaches the network count, then report failure
 * and reset. showAd works only after an adapter has been created.
 */
package com.telveza.ads.ad.mediation;

import android.app.Activity;
import android.content.Context;

import com.AnalyticsUtils;
import com.telveza.ads.Interstitial;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdSelector;
import com.telveza.ads.ad.mediation.adapters.video.VideoAdNetworkAdapter;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;
import com.telveza.ads.net.request.AdRequest;
import com.telveza.ads.utils.Logger2;
import com.telveza.ads.utils.RequestManager;

public abstract class AdControl implements AdEventListener, AdRequest.AdRequestListener {

    private static final String TAG = Interstitial.class.getSimpleName();
    protected AdParameters adParameters;
    /**
     * Network count from the latest AdOptions; caps how many adapters one load tries.
     */
    private int mNetworksCount = 0;
    /**
     * Attempts in the current load; innerPreload raises it, and it returns to 0 when new options
     * arrive, when a load fails for good, and when an ad is shown.
     */
    private int mCurrentNetworkAsked = 0;
    private AdSelector mAdSelector;
    private AdAdapter mPreloadAdapter;
    private AdOptions mAdOptions;

    private final SDKManager.AdListener mAdListener;
    private final Context mContext;


    protected AdControl(SDKManager.AdListener adListener, Activity activity) {
        this.mAdListener = adListener;
        this.mContext = activity;
    }


    /**
     * Example with 3 networks: onCompleted resets to 0 and this call makes attempt 1; the first
     * failure sees 3 <= 1 false and retries as attempt 2, the second retries as attempt 3, and the
     * third sees 3 <= 3 and reports failure.
     */
    private void innerPreload() {
        mCurrentNetworkAsked++;
        final Ad ad = mAdSelector.getNextAd();

        // A null ad means the selector has no more ads; the counter is left as it is here.
        if (ad == null) {
            if (mAdListener != null) mAdListener.onAdFailedToLoad("NO ADS", this);
            return;
        }

        mPreloadAdapter = getAdapter(mContext, ad, adParameters, this);

        // With no adapter, no listener callback fires and mPreloadAdapter stays null, so a later
        // showAd reports wrong init order.
        if (mPreloadAdapter == null) return;

        mPreloadAdapter.preloadAd();
    }

    protected abstract AdAdapter getAdapter(Context context, Ad ad, AdParameters adParameters, AdControl adEventListener);


    public void notifyReward(boolean reached) {
        mAdListener.onGetReward(this, reached);
    }

    /**
     * lock, unlockReload and isLocked form the throttle: preloadAd refuses while locked, and
     * onCompleted calls unlockReload with the options' reload timeout.
     */
    protected abstract void lock();

    protected abstract void unlockReload(long timeout);

    protected abstract boolean isLocked();

    @Override
    public void onAdReady(AdResponse adResponse) {
        Logger2.debug(TAG, "onAdReady - networksCount = " + mNetworksCount + " ; currentNetworkAsked = " + mCurrentNetworkAsked);
        if (mAdListener != null) mAdListener.onAdLoaded(this);
    }

    @Override
    public void onAdReadyFailed(AdResponse response, String errMsg) {
        Logger2.debug(TAG, "onAdReadyFailed - networksCount = " + mNetworksCount + " ; currentNetworkAsked = " + mCurrentNetworkAsked);
        if (mAdSelector != null) mAdSelector.markFailed(response.getAd());
        // Once attempts reach the network count the load ends with errMsg and the counter resets;
        // otherwise the next network is tried.
        if (mNetworksCount <= mCurrentNetworkAsked) {
            if (mAdListener != null) mAdListener.onAdFailedToLoad(errMsg, this);
            mCurrentNetworkAsked = 0;
        } else {
            innerPreload();
        }
    }

    @Override
    public void onAdReceiveFailed(AdResponse response) {
        Logger2.debug(TAG, "onAdReceiveFailed");
        // The ad is marked failed only when options, parameters, the ad and the context are all
        // present.
        if (mAdOptions != null && adParameters != null && response.getAd() != null && mContext != null) {
            mAdSelector.markFailed(response.getAd());
        }

        if (mNetworksCount <= mCurrentNetworkAsked) {
            if (mAdListener != null) mAdListener.onAdFailedToLoad("ad failed to load!", this);
            mCurrentNetworkAsked = 0;
        } else {
            innerPreload();
        }
    }

    @Override
    public void onAdShow(AdResponse response) {
        Logger2.debug(TAG, "onAdShow");
        AnalyticsUtils.forceSendImpression(response, adParameters, mContext);
        // A reward with reached false is sent unless the response's class equals
        // VideoAdNetworkAdapter; every show resets the attempt counter.
        if (response.getClass() != VideoAdNetworkAdapter.class) mAdListener.onGetReward(this, false);
        mCurrentNetworkAsked = 0;
    }

    @Override
    public void onCompleted(AdOptions options) {
        Logger2.debug(TAG, "onCompleted");

        this.mAdOptions = options;

        if (mAdOptions != null) {
            mNetworksCount = mAdOptions.getNetworks().size();

            // Options have arrived, so the lock is handed to the subclass to release with the
            // reload timeout.
            if (isLocked()) unlockReload(mAdOptions.getReloadTimeout());

            // The selector is rebuilt on every options response before the first attempt.
            mAdSelector = AdSelector.create(mAdOptions, adParameters, mContext);

            mCurrentNetworkAsked = 0;
            innerPreload();
        } else {
            // Null options end the load at once, and no adapter is tried.
            mAdListener.onAdFailedToLoad("empty reg", this);
        }
    }

    @Override
    public void onFailed(Throwable error) {
        Logger2.logThrowable(getClass().getSimpleName(), error);
        if (mAdListener != null) mAdListener.onAdFailedToLoad(error.getMessage(), this);
    }

    public void preloadAd() {
        // A request made while locked fails at once with TOO_MANY_REQUESTS and is not queued.
        if (isLocked()) {
            if (mAdListener != null) mAdListener.onAdFailedToLoad("TOO_MANY_REQUESTS", this);
            return;
        }

        lock();
        // This object is the request listener; onCompleted receives the AdOptions that start the
        // waterfall.
        RequestManager.getInstance().execute(new AdRequest(mContext, adParameters, this));
    }

    public void showAd() {
        // The adapter exists only after innerPreload has run, so calling showAd before a load
        // reaches an adapter reports wrong init order.
        if (mPreloadAdapter == null) {
            mAdListener.onAdFailedToLoad("wrong init order", this);
            return;
        }
        mPreloadAdapter.showAd();
    }

}

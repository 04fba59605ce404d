/*
 * Base for full-screen ad activities that host one SafeWebView filling the window. Callers start a
 * concrete subclass through show, which packs the mediation request, an ad type and the raw ad
 * data into the intent. onCreate unpacks the request and type, builds the web view and sets it as
 * the content view, and leaves loading content and reading the ad data to subclasses. onDestroy
 * destroys the web view, and sendImpression reports with the request and type read at creation.
 */
package com.telveza.ads.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.AnalyticsUtils;
import com.telveza.ads.ad.mediation.MediationRequest;
import com.telveza.ads.utils.webview.SafeWebView;

public abstract class FullScreenActivity extends Activity implements View.OnTouchListener {

    /**
     * Intent extra keys written by show and read by onCreate and subclasses.
     */
    public static final String EXTRA_AD_DATA = "FullScreenActivity.EXTRA_AD_DATA";
    public static final String EXTRA_TYPE = "FullScreenActivity.EXTRA_TYPE";
    public static final String EXTRA_MEDIATION_REQUEST = "FullScreenActivity.EXTRA_MEDIATION_REQUEST";
    protected SafeWebView mAdWebView;
    protected MediationRequest mMediationRequest;
    protected String mType;


    /**
     * super is never called, so the back key does not finish the activity; subclasses must offer
     * their own way to close.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * onCreate reads the request back with getSerializableExtra and casts it, so activityClass
     * should be a FullScreenActivity subclass.
     */
    public static void show(@NonNull Context context, @NonNull Class activityClass, @NonNull MediationRequest mediationRequest, @NonNull String type, @NonNull String adData) {
        context.startActivity(new Intent(context, activityClass)
                .putExtra(EXTRA_MEDIATION_REQUEST, mediationRequest)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_AD_DATA, adData));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing this is null, and the next use calls getAdParameters on it with
        // no check.
        mMediationRequest = (MediationRequest) getIntent().getSerializableExtra(EXTRA_MEDIATION_REQUEST);
        // Subclasses call super.onCreate first, so the web view exists before they add JavaScript
        // interfaces or load a URL.
        mAdWebView = new SafeWebView(this, this, false);
        mAdWebView.useBasicClient(mMediationRequest.getAdParameters().appPackage);
        mType = getIntent().getStringExtra(EXTRA_TYPE);
        setContentView(mAdWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second destroy from touching a view that is already
        // destroyed.
        if (mAdWebView != null) {
            mAdWebView.destroy();
            mAdWebView = null;
        }
    }

    protected void sendImpression() {
        AnalyticsUtils.forceSendImpression(mMediationRequest.getAdParameters(), mMediationRequest.getAd(), this, mType);
    }

}

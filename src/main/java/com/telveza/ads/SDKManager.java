/*
 * Static entry points of the SDK. The two create methods return Interstitial controls that differ
 * only in placement label. loadNativeAds and showAppWall each run one GET as a RequestManager
 * background task, parse the JSON, and hand the result to a listener or a dialog on completion;
 * failures go to onFailed. AdListener and NativeListener are what callers implement to hear about
 * loads, failures and rewards.
 */
package com.telveza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.AdSize;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.appwall.AppwallItem;
import com.telveza.ads.net.ServerClient;
import com.telveza.ads.utils.BackgroundTask;
import com.telveza.ads.utils.Logger2;
import com.telveza.ads.utils.RequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's entry points: full-screen ads, native ads and the appwall.
 */
public class SDKManager {

    private static final String TAG = SDKManager.class.getSimpleName();

    public enum AdType {
        INTERSTITIAL
    }

    public abstract static class AdListener {
        public abstract void onAdFailedToLoad(String message, AdControl adControl);

        public abstract void onAdLoaded(AdControl adControl);

        /**
         * The ad was shown; isRewarded tells whether it earned the reward.
         */
        public void onGetReward(AdControl adControl, boolean isRewarded) {
            Logger2.debug(TAG, "onGetReward " + isRewarded);
        }
    }

    public interface NativeListener {
        void onCompleted(String json, Ad ad);

        void onFailed(Throwable th);
    }

    public static AdControl createInterstitialAd(Activity activity, AdListener listener) {
        // "ir_game" labels the interstitial placement; the server's options and all tracking for
        // this control are keyed by it.
        return new Interstitial(listener, activity, "ir_game");
    }

    public static AdControl createVideoAd(Activity activity, AdListener listener) {
        // Same class as the interstitial; only the "vr_game" label differs, so the server's
        // options decide which networks, including the video one, serve it.
        return new Interstitial(listener, activity, "vr_game");
    }

    /**
     * Asks the server for native ads; the listener gets, on the main thread, the JSON array of the
     * items and the Ad that tracking names them by.
     */
    public static void loadNativeAds(final Activity activity, final NativeListener listener, AdSize size) {
        // setSize replaces the screen size that createTypicalBuilder filled in, so the width and
        // height in the query are the requested native size; AdSize.DEFAULT sends 0 x 0.
        final AdParameters adParameters = AdParametersBuilder.createTypicalBuilder(activity, "nr_game").setSize(size).build();
        RequestManager.getInstance().execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() throws Throwable {
                // Runs in the background; an HTTP error or a non-JSON body throws here and reaches
                // onFailed instead of onCompleted.
                return new JSONObject(ServerClient.get(activity, "native/" + adParameters.getLabel(), adParameters.toMap()));
            }

            @Override
            protected void onCompleted(Object result) {
                JSONObject reply = (JSONObject) result;
                // A reply missing "items" or "ad" throws JSONException, which is routed to
                // onFailed, so a malformed reply still reaches the listener.
                try {
                    listener.onCompleted(reply.getJSONArray("items").toString(), new Ad(reply.getJSONObject("ad")));
                } catch (JSONException e) {
                    listener.onFailed(e);
                }
            }

            @Override
            protected void onFailed(Throwable error) {
                listener.onFailed(error);
            }
        });
    }

    /**
     * Shows the apps that the server lists for the tag in a dialog; choosing one opens its link.
     * Nothing is shown when the list is empty or cannot be had. fullScreen and landscape would ask
     * for a screen of the appwall's own, which this SDK does not have: the dialog serves both.
     */
    public static void showAppWall(final Activity activity, final boolean cancelable, final String tag,
                                   boolean fullScreen, boolean landscape) {
        final AdParameters adParameters = AdParametersBuilder.createTypicalBuilder(activity).build();
        RequestManager.getInstance().execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() throws Throwable {
                // The tag is URL-encoded because it becomes a path segment, e.g. "main menu" is
                // sent as "main+menu".
                JSONArray array = new JSONArray(ServerClient.get(activity, "appwall/" + ServerClient.encode(tag), adParameters.toMap()));
                // Throwing here rather than returning an empty list sends an empty answer down the
                // onFailed path, so no empty dialog is opened.
                if (array.length() == 0) throw new JSONException("no apps for " + tag);
                List<AppwallItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each item's position is its 0-based index in the server's array.
                    items.add(readAppwallItem(array.getJSONObject(i), i));
                }
                return items;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onCompleted(Object result) {
                showAppwallDialog(activity, (List<AppwallItem>) result, cancelable);
            }

            @Override
            protected void onFailed(Throwable error) {
                Logger2.error(TAG, "appwall " + tag + " not shown: " + error);
            }
        });
    }

    /**
     * Uses opt getters, so a missing field becomes "" (or rating 0, type "app") instead of failing
     * the whole list.
     */
    private static AppwallItem readAppwallItem(JSONObject json, int position) {
        AppwallItem item = new AppwallItem(json.optString("title"), json.optString("link"),
                json.optString("icon"), json.optString("packageName"));
        item.setRating(json.optDouble("rating", 0));
        item.setDescription(json.optString("description"));
        item.setType(json.optString("type", "app"));
        item.setPreviewUrl(json.optString("previewUrl"));
        item.setPosition(position);
        JSONArray categories = json.optJSONArray("categories");
        List<String> names = new ArrayList<>();
        // The null check in the condition skips the loop when there is no categories array,
        // leaving an empty list.
        for (int i = 0; categories != null && i < categories.length(); i++) {
            names.add(categories.optString(i));
        }
        item.setCategories(names);
        return item;
    }

    private static void showAppwallDialog(final Activity activity, final List<AppwallItem> items, boolean cancelable) {
        // Each label is the title plus the rating to one decimal, e.g. rating 4.47 gives "Chess  ★
        // 4.5". Locale.US keeps the dot as the decimal separator.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, "%s  \u2605 %.1f", items.get(i).getTitle(), items.get(i).getRating());
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into labels, and it matches items because both were
                        // built in the same order.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(which).getLink())));
                    }
                })
                .setCancelable(cancelable)
                .show();
    }
}

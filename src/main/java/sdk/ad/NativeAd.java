/*
 * Keeps a growing list of native ad JSON entries for Unity to read one at a time. loadMore asks
 * SDKManager for a batch, parses the returned JSON array and appends each entry to ads, appending
 * the same Ad object to adRegs for each entry so both lists share indexes. getCurrentJSON returns
 * entries in order by advancing a cursor. sendImpression and sendClick take an entry index, fire
 * that entry's beacons or open its url, and report through AnalyticsUtils with the matching Ad.
 */
package sdk.ad;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.AnalyticsUtils;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.AdSize;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.utils.PixelLoader;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import nativeUtils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.UnityReflection;

public class NativeAd {

	private ArrayList<JSONObject> ads;
	private ArrayList<Ad> adRegs;
	/**
	 * Only loading blocks a new request; after success or fail, loadMore may run again.
	 */
	private LoadState state;
	private int currentPosition;

	private AdParameters adParameters;

	public NativeAd() {
		clean();
	}

	@UnityReflection
	public void clean() {
		ads = new ArrayList<>();
		adRegs = new ArrayList<>();
		currentPosition = 0;
		state = LoadState.nonInit;
	}

	@UnityReflection
	public int getCurrentIndex() { return currentPosition; }

	@UnityReflection
	public String getCurrentJSON() {
		if (ads != null && ads.size() > currentPosition) {
			// Post-increment returns the entry and then advances: with three ads, calls return
			// entries 0, 1 and 2, then "" until loadMore appends more, so getCurrentIndex reports
			// the next entry.
			return ads.get(currentPosition++).toString();
		} else {
			return "";
		}
	}

	@UnityReflection
	public int getTotalCount() {
		return ads == null ? 0 : ads.size();
	}

	@UnityReflection
	public boolean isPackageExists(String name) {
		return Utils.IsPackageExists(name);
	}

	@UnityReflection
	public void loadMore() {
		if (state == LoadState.loading) {
			return;
		} else {
			// Set before the request starts, so a repeat call before the listener answers does
			// nothing.
			state = LoadState.loading;
		}

		// Built once and reused for every later load and for the analytics calls.
		if (adParameters == null) {
			adParameters = AdParametersBuilder
					.createTypicalBuilder(UnityPlayer.currentActivity, "nr_game").build();
		}
		SDKManager.loadNativeAds(UnityPlayer.currentActivity, new SDKManager.NativeListener() {
			@Override
			public void onCompleted(String json, Ad ad) {

				Log.d("SdkNative", "onOptionLoaded");

				Log.d("SdkNative", json);

				try {
					JSONArray jsonArray = new JSONArray(json);
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object element throws here; the catch marks the load failed, but
						// entries appended before it stay.
						ads.add((JSONObject) jsonArray.get(i));
						adRegs.add(ad);
					}
					state = LoadState.success;
				} catch (Throwable th) {
					Log.d("SdkNative", "error");
					th.printStackTrace();
					state = LoadState.fail;
				}
			}

			@Override
			public void onFailed(Throwable th) {
				Log.d("SdkNative", "onOptionLoadFailed");
				state = LoadState.fail;
			}
		}, AdSize.DEFAULT);

	}

	@UnityReflection
	public void sendClick(int num) {
		Log.d("SdkNative", "Clicked " + num);
		try {
			// Analytics errors are caught so the link still opens.
			AnalyticsUtils.forceSendClick(adRegs.get(num), adParameters,
					UnityPlayer.currentActivity, "native");
		} catch (Throwable th) {
			th.printStackTrace();
		}

		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(num).getString("url")));
			// The activity is started from the application context, which Android only allows with
			// FLAG_ACTIVITY_NEW_TASK.
			browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			UnityPlayer.currentActivity.getApplicationContext().startActivity(browserIntent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@UnityReflection
	public void sendImpression(int num) {
		try {
			// A missing "beacons" key is caught, and the impression is still reported below.
			JSONArray pixelsArray = ads.get(num).getJSONArray("beacons");
			List<String> pixels = new ArrayList<String>();
			for (int i = 0; i < pixelsArray.length(); i++) {
				pixels.add(pixelsArray.getString(i));
			}
			PixelLoader.loadPixels(pixels, UnityPlayer.currentActivity);
		} catch (Throwable th) {
			th.printStackTrace();
		}

		// This runs outside the try, so an index with no entry throws from here to the caller.
		AnalyticsUtils.forceSendImpression(adRegs.get(num), adParameters, UnityPlayer.currentActivity, "native");
	}

	private enum LoadState {
		nonInit,
		success,
		fail,
		loading
	}
}

/*
 * Exposes ad objects to Unity: each init method builds one ad object, stores it in its public
 * field and returns it, replacing any object built by an earlier call. Interstitial and video
 * controls come from SDKManager, and their listeners report results to the Unity object "ADSDK"
 * through UnitySendMessage. The ad kind ("INTERSTITIAL" or "VIDEO") is the method name, and FAIL,
 * READY, REWARD or SHOWED is the argument. Banner and native objects are plain instances whose own
 * methods do the work.
 */
package sdk.ad;

import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.mediation.AdControl;
import com.unity3d.player.UnityPlayer;

import sdk.UnityReflection;

public class AdvertiseProxy {

	@UnityReflection
	public NativeAd nativeAd;
	@UnityReflection
	public BannerAd bannerAd;
	@UnityReflection
	public AdControl videoAd;
	@UnityReflection
	public AdControl interstitialAd;

	public static void showAppwall(String tag) {
		// Uses the activity Unity is currently running in, passes the caller's tag through, and
		// always sends the same three fixed flags.
		SDKManager.showAppWall(UnityPlayer.currentActivity, true, tag, false, false);
	}

	@UnityReflection
	public BannerAd initBanner() {
		bannerAd = new BannerAd();
		return bannerAd;
	}

	@UnityReflection
	public AdControl initInterstitial() {
		// A second call builds a new control and overwrites the field, but the earlier listener
		// can still send messages for the control it belongs to.
		interstitialAd = SDKManager.createInterstitialAd(UnityPlayer.currentActivity, new SDKManager.AdListener() {
			@Override
			public void onAdFailedToLoad(String message, AdControl adControl) {
				UnityPlayer.UnitySendMessage("ADSDK", "INTERSTITIAL", "FAIL");
			}

			@Override
			public void onAdLoaded(AdControl adControl) {
				UnityPlayer.UnitySendMessage("ADSDK", "INTERSTITIAL", "READY");
			}

			@Override
			public void onGetReward(AdControl adControl, boolean isRewarded) {
				// Runs the base listener's reward handling first, then reports to Unity.
				super.onGetReward(adControl, isRewarded);
				// A finished show with no reward is reported as SHOWED, not REWARD.
				UnityPlayer.UnitySendMessage("ADSDK", "INTERSTITIAL",
						isRewarded ? "REWARD" : "SHOWED");
			}
		});
		return interstitialAd;
	}

	@UnityReflection
	public NativeAd initNative() {
		nativeAd = new NativeAd();
		return nativeAd;
	}

	@UnityReflection
	public AdControl initVideo() {
		videoAd = SDKManager.createVideoAd(UnityPlayer.currentActivity, new SDKManager.AdListener() {
			@Override
			public void onAdFailedToLoad(String message, AdControl adControl) {
				UnityPlayer.UnitySendMessage("ADSDK", "VIDEO", "FAIL");
			}

			@Override
			public void onAdLoaded(AdControl adControl) {
				UnityPlayer.UnitySendMessage("ADSDK", "VIDEO", "READY");
			}

			@Override
			public void onGetReward(AdControl adControl, boolean isRewarded) {
				super.onGetReward(adControl, isRewarded);
				UnityPlayer.UnitySendMessage("ADSDK", "VIDEO",
						isRewarded ? "REWARD" : "SHOWED");
			}
		});
		return videoAd;
	}
}

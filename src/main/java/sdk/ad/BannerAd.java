/*
 * Places one SDK banner view over the Unity activity at one of four screen edges, and runs all
 * view work on the UI thread. show keeps the current banner when the requested position equals the
 * last one; otherwise create destroys the current banner and builds a new one. Each new banner
 * goes into a full-screen transparent FrameLayout that is added to the activity once and kept for
 * later banners. Side positions rotate the banner by 90 degrees and use negative margins so the
 * rotated strip lies against the edge. Banner height depends on the shorter screen side in dp.
 */
package sdk.ad;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.views.BannerView;
import com.unity3d.player.UnityPlayer;

import sdk.UnityReflection;

public class BannerAd {
	private BannerView banner;
	private FrameLayout layout;
	/**
	 * Starts at 0, but banner is null until the first create, so the first show always builds a
	 * banner.
	 */
	private int prevBannerPosition;

	private void create(final int bannerPosition, final int step) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This code already runs on the UI thread, so the runnable that destroy posts runs
				// at once and clears the old banner before a new one is assigned.
				destroy();
				// The layout is created once and then reused, so repeated creates never stack
				// extra layers on the activity.
				if (layout == null) {
					layout = new FrameLayout(UnityPlayer.currentActivity);
					layout.setBackgroundColor(Color.TRANSPARENT);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					UnityPlayer.currentActivity.addContentView(layout, params);
				}

				int screenWidth = UnityPlayer.currentActivity.getResources().getDisplayMetrics().widthPixels;

				banner = new BannerView(UnityPlayer.currentActivity);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

				prevBannerPosition = bannerPosition;

				// bannerPosition is an enum ordinal: 0 top, 1 bottom, 2 left, 3 right; any other
				// value throws on the UI thread.
				switch (BannerPosition.values()[bannerPosition]) {
					case HorizontalTopCenter:
						params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
						break;
					case HorizontalBottomCenter:
						params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
						break;
					case VerticalLeftCenter:
						params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
						banner.setRotation(90);
						// Rotation turns the view about its centre, so a strip screenWidth long
						// becomes about bannerHeight wide, and the shift pulls it to the edge:
						// with screenWidth 1080 and height 150, -(930)/2 + 1 gives a margin of
						// -464.
						params.leftMargin = -(screenWidth - getBannerHeightPX()) / 2 + 1;
						break;
					case VerticalRightCenter:
						params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
						banner.setRotation(-90);
						params.rightMargin = -(screenWidth - getBannerHeightPX()) / 2 + 1;
						break;
				}
				banner.loadAd(AdParametersBuilder.createTypicalBuilder(UnityPlayer.currentActivity).setStep(step).build());
				banner.setLayoutParams(params);
				layout.addView(banner);
				banner.setVisibility(View.VISIBLE);
			}
		});
	}

	private int getBannerHeightDP() {
		// Tablet-sized width 728 pairs with height 90, phone width 320 with height 50.
		return getBannerWidthDP() == 728 ? 90 : 50;
	}

	private int getBannerWidthDP() {
		DisplayMetrics metrics = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
		// Pixels divided by density give dp: 1080x1920 at density 3 is 360x640, and 360 is below
		// 728, so the width is 320.
		float screenHeight = metrics.heightPixels / metrics.density;
		float screenWidth = metrics.widthPixels / metrics.density;
		float minDimension = Math.min(screenWidth, screenHeight);
		return minDimension >= 728 ? 728 : 320;
	}

	@UnityReflection
	public void destroy() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (banner != null) {
					banner.destroy();
				}
				if (layout != null) {
					layout.removeAllViews();
				}
				// Only the layout's children are removed; the layout itself stays attached for the
				// next banner.
				banner = null;
			}
		});
	}

	@UnityReflection
	public int getBannerHeightPX() {
		try {
			DisplayMetrics metrics = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
			// Truncates: 50 dp at density 2.75 gives 137 px.
			return (int) (getBannerHeightDP() * metrics.density);
		} catch (Throwable th) {
			// fall back to the system display metrics
		}
		return (int) (getBannerHeightDP() * Resources.getSystem().getDisplayMetrics().density);
	}

	@UnityReflection
	public void hide() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					// INVISIBLE keeps the banner and its loaded ad, so show can make it visible
					// again without reloading.
					banner.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@UnityReflection
	public void show(final int bannerPosition, final int step) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same position reuses the banner and only updates its parameters with the new
				// step; a new position rebuilds it through create.
				if (banner != null && prevBannerPosition == bannerPosition) {
					banner.setVisibility(View.VISIBLE);
					banner.setParams(AdParametersBuilder.createTypicalBuilder(UnityPlayer.currentActivity).setStep(step).build());
				} else {
					create(bannerPosition, step);
				}
			}
		});
	}

	private enum BannerPosition {
		HorizontalTopCenter,
		HorizontalBottomCenter,
		VerticalLeftCenter,
		VerticalRightCenter
	}
}

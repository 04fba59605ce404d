/*
 * Drives every feature the game's scripts use against an ad server at the adserver system
 * property, printing results instead of asserting. It covers the banner lifecycle, interstitial
 * and video, the interstitial under each network's options path, native ads, the appwall and
 * analytics. Wherever the SDK answers asynchronously, it waits with GameHost.await.
 */
package sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telveza.ads.ad.mediation.AdControl;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import sdk.ad.AdvertiseProxy;
import sdk.ad.BannerAd;
import sdk.ad.NativeAd;

import static org.robolectric.Shadows.shadowOf;

/**
 * The engine's part, against the ad server stand-in (README): starts the game and calls what the
 * game's scripts call. Not a test: run it with -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * The trailing slash matters, because paths such as "networks/admob/" are appended to this
     * directly.
     */
    private static final String SERVER = System.getProperty("adserver", "http://127.0.0.1:8000/");

    private Activity game;

    @Test
    public void play() throws Exception {
        GameHost.useServer(SERVER);
        game = GameHost.start();
        AdvertiseProxy proxy = new AdvertiseProxy();

        step("banner: show(1, 3), show(1, 4), show(2, 4), hide(), destroy()");
        BannerAd banner = proxy.initBanner();
        banner.show(1, 3);
        banner.show(1, 4);
        // The banner sits in the second child of the activity's content view, and that child's
        // first child is the BannerView.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
        System.out.println("banner loads " + shadowOf((WebView) overlay.getChildAt(0)).getLastLoadedUrl());
        banner.show(2, 4);
        banner.hide();
        banner.destroy();
        System.out.println("banner height " + banner.getBannerHeightPX() + " px");

        step("interstitial");
        fullScreen(proxy.initInterstitial());
        step("video");
        fullScreen(proxy.initVideo());
        for (String network : new String[]{"admob", "facebook", "apptracker", "mopub", "unity", "vungle", "fallthrough"}) {
            step("interstitial, options of " + network);
            // Each pass points the SDK at a per-network subpath, so the preload fetches that
            // network's options; the base URL is restored after the loop.
            GameHost.useServer(SERVER + "networks/" + network + "/");
            fullScreen(proxy.initInterstitial());
        }
        GameHost.useServer(SERVER);

        step("native ads");
        NativeAd nativeAd = proxy.initNative();
        nativeAd.loadMore();
        // loadMore answers asynchronously, so the listing starts only once at least one item has
        // arrived.
        GameHost.await(() -> nativeAd.getTotalCount() > 0);
        // Each getCurrentJSON call advances the index and returns an empty string after the last
        // item, which ends the loop; so index minus one is the item just read.
        for (String json = nativeAd.getCurrentJSON(); !json.isEmpty(); json = nativeAd.getCurrentJSON()) {
            System.out.println("item " + (nativeAd.getCurrentIndex() - 1) + ": " + json);
        }
        nativeAd.sendImpression(1);
        nativeAd.sendClick(2);
        System.out.println("opened " + shadowOf(game.getApplication()).getNextStartedActivity().getDataString());
        System.out.println("own package installed: " + nativeAd.isPackageExists(game.getPackageName()));

        step("appwall");
        AdvertiseProxy.showAppwall("main");
        // The appwall list is fetched in the background, and the dialog appears only after the
        // reply.
        GameHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog appwall = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("appwall lists " + Arrays.toString(shadowOf(appwall).getItems()));
        shadowOf(appwall).clickOnItem(1);
        System.out.println("opened " + shadowOf(game).getNextStartedActivity().getDataString());

        step("analytics");
        Analytics.sendEvent("level_start");
        Analytics.sendEventParam("level_end", "3");
        Analytics.sendEventJson("shop", "{\"coins\":5}");
        Analytics.sendConversion();
        // The sleep leaves the asynchronous conversion request time to reach the server before the
        // run ends.
        Thread.sleep(1000);
    }

    private static void step(String name) {
        System.out.println("== " + name);
    }

    /** Preloads and shows the ad as the game does, then opens the screen that it started. */
    private void fullScreen(AdControl ad) throws Exception {
        // Counting first makes the wait end on the message this preload produces, READY or FAIL.
        int before = UnityPlayer.messages.size();
        ad.preloadAd();
        GameHost.await(() -> UnityPlayer.messages.size() > before);
        ad.showAd();
        // Robolectric only records a started activity, so the ad's screen is built and set up here
        // by hand; null means the ad opened nothing.
        Intent started = shadowOf(game).getNextStartedActivity();
        if (started != null) {
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            System.out.println("opened " + started.getComponent().getShortClassName());
        }
    }
}

/*
 * Runs the interstitial flow once per mediation network, then drives single adapters directly.
 * preloadAndShow puts an options reply naming one network, preloads and shows through
 * AdvertiseProxy, and checks the two messages the game receives through UnityPlayer. configured
 * builds an adapter with its own Ad and an AdEventListener that appends each callback to events,
 * so the later tests can assert the exact callback order. The network SDKs are the classes under
 * stubs, and the failure cases rely on their fixed rule that an empty key or id fails a load.
 */
package sdk.ad;


import com.apptracker.android.track.AppTracker;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.mediation.AdEventListener;
import com.telveza.ads.ad.mediation.AdRequest;
import com.telveza.ads.ad.mediation.AdResponse;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.AdmobInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.AppTrackerInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.FacebookInterstitialAdapter;
import com.telveza.ads.ad.mediation.adapters.interstitial.UnityInterstitialAdapter;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.models.Ad;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.FakeAdServer;
import sdk.GameHost;

import static org.junit.Assert.assertEquals;

/**
 * The interstitial through each network's adapter (and SDK stand-in), then the adapters' own rules.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {

    @Rule
    public final FakeAdServer server = new FakeAdServer();
    /**
     * Ordered record of the adapter callbacks, as "ready", "show", "receiveFailed" or "readyFailed
     * <message>"; JUnit builds a new test instance per method, so each test starts with it empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * network picks the SDK; recordsRequest says whether to wait for a /track/request naming that
     * network, which the facebook and unity cases skip. The ad is returned so a caller can try to
     * show it again.
     */
    private AdControl preloadAndShow(String network, boolean recordsRequest) {
        server.replies.put("/options/ir_game", "{\"networks\":[{\"id\":\"" + network + "-1\",\"network\":\""
                + network + "\",\"keys\":[\"key0\",\"key1\"]}]}");
        AdControl ad = new AdvertiseProxy().initInterstitial();
        ad.preloadAd();
        // showAd is called only once the preload has sent the game its first message.
        GameHost.await(() -> !UnityPlayer.messages.isEmpty());
        ad.showAd();
        GameHost.await(() -> UnityPlayer.messages.size() == 2);
        // Exactly READY then SHOWED, in that order, with no other message.
        assertEquals(List.of(InterstitialTest.READY, "ADSDK INTERSTITIAL SHOWED"), UnityPlayer.messages);
        if (recordsRequest) {
            GameHost.await(() -> server.requests("/track/request").stream().anyMatch(r -> r.contains("network=" + network)));
        }
        return ad;
    }

    @Test
    public void admob() {
        preloadAndShow("admob", true);
    }

    @Test
    public void facebook() {
        preloadAndShow("facebook", false);
    }

    @Test
    public void appTracker() {
        preloadAndShow("apptracker", true);
    }

    @Test
    public void moPub() {
        // After one preload and one show, a second show must fail.
        InterstitialTest.showAgainFails(preloadAndShow("mopub", true));
    }

    @Test
    public void unityAds() {
        preloadAndShow("unity", false);
    }

    /** Vungle's stand-in refuses a load before its initialisation, which ends a second later. */
    @Test
    public void vungleLoadsOnceItsInitialisationEnds() {
        InterstitialTest.showAgainFails(preloadAndShow("vungle", true));
    }

    /**
     * Returns the same adapter with its own type, so a test can call adapter-specific methods; the
     * Ad carries one key and the request uses the typical parameters for "ir_game".
     */
    private <T extends MediationAdapter> T configured(T adapter, String network, String key) throws Exception {
        Ad ad = new Ad(new JSONObject("{\"id\":\"" + network + "-1\",\"network\":\"" + network + "\",\"keys\":[\"" + key + "\"]}"));
        adapter.configure(server.game, new AdRequest(AdParametersBuilder.createTypicalBuilder(server.game, "ir_game").build(), ad),
                new AdEventListener() {
                    @Override
                    public void onAdReady(AdResponse response) {
                        events.add("ready");
                    }

                    @Override
                    public void onAdReadyFailed(AdResponse response, String errMsg) {
                        events.add("readyFailed " + errMsg);
                    }

                    @Override
                    public void onAdReceiveFailed(AdResponse response) {
                        events.add("receiveFailed");
                    }

                    @Override
                    public void onAdShow(AdResponse response) {
                        events.add("show");
                    }
                });
        return adapter;
    }

    @Test
    public void admobTellsAFailedPreloadFromAFailedReload() throws Exception {
        // An empty key makes the AdMob interstitial fail its load with ERROR_CODE_INVALID_REQUEST,
        // which is 1, hence "Admob load error code: 1" from the preload; the show that follows on
        // the unloaded ad is reported as receiveFailed.
        AdmobInterstitialAdapter admob = configured(new AdmobInterstitialAdapter(), "admob", "");
        admob.preloadAd();
        admob.showAd();
        assertEquals(List.of("readyFailed Admob load error code: 1", "receiveFailed"), events);
    }

    @Test
    public void appTrackerSendsOnlyTheFirstClick() throws Exception {
        AppTrackerInterstitialAdapter appTracker = configured(new AppTrackerInterstitialAdapter(), "apptracker", "key0");
        appTracker.preloadAd();
        appTracker.showAd();
        // Two taps on the "inapp" module; only the first may reach /track/click.
        AppTracker.click("inapp");
        AppTracker.click("inapp");
        GameHost.await(() -> !server.requests("/track/click").isEmpty());
        // Once the first click request has arrived, the pause gives a second one time to arrive
        // before the count is taken, so a count of 1 means the second tap really sent nothing.
        Thread.sleep(300);
        assertEquals(1, server.requests("/track/click").size());
        assertEquals(List.of("ready", "show"), events);
    }

    @Test
    public void facebookShownBeforeLoadIsNotReady() throws Exception {
        // showAd with no preloadAd before it must give only a readyFailed with that message.
        configured(new FacebookInterstitialAdapter(), "facebook", "key0").showAd();
        assertEquals(List.of("readyFailed check listener!"), events);
    }

    @Test
    public void unityAdsSortsTheReadyPlacementsAndReportsReadyOnce() throws Exception {
        UnityInterstitialAdapter unity = configured(new UnityInterstitialAdapter(), "unity", "key0");
        // Placements are reported here by calling onUnityAdsReady directly rather than through
        // UnityAds.initialize, so the names differ from those that initialize reports.
        UnityAds.isPrime = true;
        unity.onUnityAdsReady("defaultZone");
        unity.onUnityAdsReady("incentivizedZone");
        unity.onUnityAdsReady("banner");
        // Three ready placements yet a single "ready": defaultZone becomes the interstitial
        // placement, incentivizedZone the incentivized one, and "banner" sets neither.
        assertEquals(List.of("ready"), events);
        assertEquals("defaultZone", UnityAds.interstitialPlacementId);
        assertEquals("incentivizedZone", UnityAds.incentivizedPlacementId);
    }
}

/*
 * Covers the interstitial flow as Unity scripts see it, through UnityPlayer messages. Cases are a
 * preloaded, shown and closed in-house ad; the landscape activity on a wide screen; FAIL without
 * options or networks; handing on to the next network; the reload timeout; and show before
 * preload. Options come from /options/ir_game and the in-house markup from
 * /markup/interstitial/inh-1.
 */
package sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telveza.ads.activities.interstitial.InterstitialLandscapeActivity;
import com.telveza.ads.activities.interstitial.InterstitialPortraitActivity;
import com.telveza.ads.ad.mediation.AdControl;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import sdk.FakeAdServer;
import sdk.GameHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    static final String READY = "ADSDK INTERSTITIAL READY";
    static final String FAIL = "ADSDK INTERSTITIAL FAIL";
    /**
     * Its id selects the markup path that setUp fills.
     */
    static final String INHOUSE = "{\"id\":\"inh-1\",\"network\":\"inhouse\"}";
    /**
     * A facebook entry that fails to load in these tests, so the next network in the list is
     * tried.
     */
    static final String FACEBOOK_FAILING = "{\"id\":\"fb-1\",\"network\":\"facebook\",\"keys\":[\"\"]}";

    @Rule
    public final FakeAdServer server = new FakeAdServer();

    @Before
    public void setUp() throws Exception {
        server.replies.put("/markup/interstitial/inh-1", "<p>ad</p>");
    }

    private void options(String networks) {
        // The reloadTimeout of 30000 corresponds to the 30-second idle in
        // aPreloadInsideTheReloadTimeoutFails.
        server.replies.put("/options/ir_game", "{\"reloadTimeout\":30000,\"networks\":[" + networks + "]}");
    }

    /** The ad has played (READY, SHOWED): showing it again fails. */
    static void showAgainFails(AdControl ad) {
        ad.showAd();
        GameHost.await(() -> UnityPlayer.messages.size() == 3);
        assertEquals(FAIL, UnityPlayer.messages.get(2));
    }

    private AdControl preloaded() {
        int before = UnityPlayer.messages.size();
        AdControl ad = new AdvertiseProxy().initInterstitial();
        ad.preloadAd();
        GameHost.await(() -> UnityPlayer.messages.size() > before);
        return ad;
    }

    @Test
    public void theInhouseInterstitialIsPreloadedShownAndClosed() {
        options(INHOUSE);
        AdControl ad = preloaded();
        ad.showAd();
        // showAd answers SHOWED at once, so no wait is needed after it.
        assertEquals(List.of(READY, "ADSDK INTERSTITIAL SHOWED"), UnityPlayer.messages);

        Intent intent = shadowOf(server.game).getNextStartedActivity();
        assertEquals(InterstitialPortraitActivity.class.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(InterstitialPortraitActivity.class, intent).setup().get();
        ViewGroup content = shown.findViewById(android.R.id.content);
        assertEquals("<p>ad</p>", shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL().data);
        // The impression is reported asynchronously once the activity shows the ad.
        GameHost.await(() -> server.requests("/track/impression").size() == 1);
        assertTrue(server.requests("/track/impression").get(0).contains("ad=inh-1"));

        // Back does not close the ad; only the close button, the content's second child, finishes
        // the activity.
        shown.onBackPressed();
        assertFalse(shown.isFinishing());
        content.getChildAt(1).performClick();
        assertTrue(shown.isFinishing());

        showAgainFails(ad);
    }

    @Test
    public void aWideScreenGetsTheLandscapeActivity() {
        // The land qualifier makes the screen wider than it is tall, which selects the landscape
        // activity.
        RuntimeEnvironment.setQualifiers("land");
        options(INHOUSE);
        preloaded().showAd();
        assertEquals(InterstitialLandscapeActivity.class.getName(),
                shadowOf(server.game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGameGetsFailWithoutServerOrNetworks() {
        // Before options are set the server answers 404, which gives FAIL; an empty networks list
        // gives FAIL too.
        preloaded();
        options("");
        preloaded();
        assertEquals(List.of(FAIL, FAIL), UnityPlayer.messages);
    }

    @Test
    public void aFailedNetworkHandsOnToTheNextOne() {
        options(FACEBOOK_FAILING + "," + INHOUSE);
        preloaded();
        // The failing facebook entry sends no message, and the in-house one answers, so the game
        // sees only READY.
        assertEquals(List.of(READY), UnityPlayer.messages);
    }

    @Test
    public void aPreloadInsideTheReloadTimeoutFails() {
        options(INHOUSE);
        AdControl ad = preloaded();
        // A second preload inside the 30-second reload timeout fails at once.
        ad.preloadAd();
        assertEquals(List.of(READY, FAIL), UnityPlayer.messages);
        shadowOf(server.game.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The new options' networks are counted from the first: the failing one hands on.
        options(FACEBOOK_FAILING + "," + INHOUSE);
        ad.preloadAd();
        GameHost.await(() -> UnityPlayer.messages.size() == 3);
        assertEquals(READY, UnityPlayer.messages.get(2));
    }

    @Test
    public void showBeforePreloadFails() {
        // With no preloadAd beforehand, show has nothing to play and answers FAIL straight away.
        new AdvertiseProxy().initInterstitial().showAd();
        assertEquals(List.of(FAIL), UnityPlayer.messages);
    }
}

/*
 * Checks the video flow. setUp makes the server offer one "video" network whose markup is a
 * minimal VAST document; shownVideo preloads, waits for the first game message, shows, and returns
 * the intent the game activity started. The second test builds the player activity from that
 * intent with Robolectric and drives its WebView's JSInterface object by reflection, as the page's
 * script would.
 */
package sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telveza.ads.activities.FullScreenActivity;
import com.telveza.ads.activities.video.VideoLandscapeActivity;
import com.telveza.ads.ad.mediation.AdControl;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import sdk.FakeAdServer;
import sdk.GameHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Compared by equality only, so the markup must reach the intent extra and getVastXml
     * unchanged.
     */
    private static final String VAST = "<VAST version=\"3.0\"/>";

    @Rule
    public final FakeAdServer server = new FakeAdServer();

    @Before
    public void setUp() throws Exception {
        server.replies.put("/options/vr_game", "{\"networks\":[{\"id\":\"vid-1\",\"network\":\"video\"}]}");
        server.replies.put("/markup/video/vid-1", VAST);
    }

    private Intent shownVideo() {
        AdControl video = new AdvertiseProxy().initVideo();
        video.preloadAd();
        GameHost.await(() -> !UnityPlayer.messages.isEmpty());
        video.showAd();
        return shadowOf(server.game).getNextStartedActivity();
    }

    @Test
    public void aShownVideoEarnsTheReward() {
        Intent intent = shownVideo();
        // The reward message is expected as soon as showAd returns, before the player activity
        // runs.
        assertEquals(List.of("ADSDK VIDEO READY", "ADSDK VIDEO REWARD"), UnityPlayer.messages);
        assertEquals(VideoLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(VAST, intent.getStringExtra(FullScreenActivity.EXTRA_AD_DATA));
    }

    @Test
    public void thePlayerGetsTheVastAndReportsImpressionAndClick() throws Exception {
        Activity player = Robolectric.buildActivity(VideoLandscapeActivity.class, shownVideo()).setup().get();
        ViewGroup content = player.findViewById(android.R.id.content);
        // The WebView is the first child of the content view; the object is found under the name
        // "JSInterface".
        Object js = shadowOf((WebView) content.getChildAt(0)).getJavascriptInterface("JSInterface");

        assertEquals(VAST, call(js, "getVastXml"));
        // The duration is passed as the string "30"; an impression tagged type=video is expected
        // after it.
        call(js, "getDuration", "30");
        GameHost.await(() -> server.requests("/track/impression").stream().anyMatch(r -> r.contains("type=video")));
        // onComplete is expected to add a second view to the content view.
        call(js, "onComplete");
        GameHost.await(() -> content.getChildCount() == 2);

        // A click must send one /track/click for ad vid-1, open the given url and finish the
        // player.
        call(js, "onClick", "https://example.org/offer");
        GameHost.await(() -> server.requests("/track/click").size() == 1);
        assertTrue(server.requests("/track/click").get(0).contains("ad=vid-1"));
        assertEquals("https://example.org/offer",
                shadowOf(player.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(player.isFinishing());
    }

    /**
     * Finds a public method on the target taking as many String parameters as args has, and
     * invokes it; call(js, "onClick", url) looks up onClick(String). setAccessible lets invoke
     * succeed even when the declaring class is not public, and a void method returns null.
     */
    private static Object call(Object target, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, (Object[]) args);
    }
}

/*
 * Preloads an interstitial whose only network is vungle with an empty first key and checks that
 * the game hears FAIL and nothing else.
 */
package sdk.ad;

import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdk.FakeAdServer;
import sdk.GameHost;

import static org.junit.Assert.assertEquals;

/**
 * Vungle's initialisation is once per process, so a failed one is tested in its own class (a JVM
 * of its own): with no app id the stand-in's initialisation fails, and the game gets FAIL.
 */
@RunWith(RobolectricTestRunner.class)
public class VungleInitialisationTest {

    @Rule
    public final FakeAdServer server = new FakeAdServer();

    @Test
    public void aFailedInitialisationFailsThePreload() {
        // The first key is empty and the second is not; the assertion below requires the preload
        // to fail regardless.
        server.replies.put("/options/ir_game", "{\"networks\":[{\"id\":\"vungle-1\",\"network\":\"vungle\",\"keys\":[\"\",\"key1\"]}]}");
        new AdvertiseProxy().initInterstitial().preloadAd();
        GameHost.await(() -> !UnityPlayer.messages.isEmpty());
        // Only FAIL: no READY may come before or after it.
        assertEquals(List.of(InterstitialTest.FAIL), UnityPlayer.messages);
    }
}

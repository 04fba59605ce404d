/*
 * Drives a NativeAd made by AdvertiseProxy through the calls a game makes: loading items, reading
 * them in order, sending impression and click tracking, checking installed packages and clearing.
 * The FakeAdServer rule supplies the native response through its replies map, and its request log
 * is what the tests assert on. Each test waits with GameHost.await on a condition over that log or
 * the ad's count.
 */
package sdk.ad;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.FakeAdServer;
import sdk.GameHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Rule
    public final FakeAdServer server = new FakeAdServer();
    private NativeAd nativeAd;

    @Before
    public void setUp() throws Exception {
        nativeAd = new AdvertiseProxy().initNative();
    }

    /**
     * Builds one native item whose url is the page a click should open and whose only beacon is
     * the server's /pixel/<name> path, so an item's impression shows up as a request there;
     * item("b") points its beacon at /pixel/b.
     */
    private String item(String name) {
        return "{\"url\":\"https://example.org/" + name + "\",\"beacons\":[\"" + server.url("/pixel/" + name) + "\"]}";
    }

    @Test
    public void theGameReadsTracksAndOpensNativeAds() throws Exception {
        server.replies.put("/native/nr_game", "{\"ad\":{\"id\":\"nat-1\",\"network\":\"inhouse\"},\"items\":["
                + item("a") + "," + item("b") + "," + item("c") + "]}");
        // Two calls in a row, yet the assertion below allows only one request to /native/nr_game,
        // so a repeated loadMore here must not fetch again.
        nativeAd.loadMore();
        nativeAd.loadMore();
        GameHost.await(() -> nativeAd.getTotalCount() == 3);
        assertEquals(1, server.requests("/native/nr_game").size());

        // Each getCurrentJSON returns the item at the cursor and moves it on: a, then b, leaving
        // the index at 2; the next call takes c, and the one after, with all three used, gives an
        // empty string.
        assertEquals("https://example.org/a", new JSONObject(nativeAd.getCurrentJSON()).getString("url"));
        assertEquals("https://example.org/b", new JSONObject(nativeAd.getCurrentJSON()).getString("url"));
        assertEquals(2, nativeAd.getCurrentIndex());
        nativeAd.getCurrentJSON();
        assertEquals("", nativeAd.getCurrentJSON());

        // Index 1 is item b, so its beacon /pixel/b must be hit along with one /track/impression
        // request marked type=native.
        nativeAd.sendImpression(1);
        GameHost.await(() -> server.requests("/pixel/b").size() == 1 && server.requests("/track/impression").size() == 1);
        assertTrue(server.requests("/track/impression").get(0).contains("type=native"));
        // Index 2 is item c: its url must open as the next started activity, and one /track/click
        // must follow.
        nativeAd.sendClick(2);
        assertEquals("https://example.org/c", shadowOf(server.game.getApplication()).getNextStartedActivity().getDataString());
        GameHost.await(() -> server.requests("/track/click").size() == 1);

        // The test app's own package counts as installed; a made-up name does not.
        assertTrue(nativeAd.isPackageExists(server.game.getPackageName()));
        assertFalse(nativeAd.isPackageExists("org.example.not.installed"));
        // clean drops the loaded items, so the count falls from 3 to 0.
        nativeAd.clean();
        assertEquals(0, nativeAd.getTotalCount());
    }

    /**
     * No reply is put for /native/nr_game, so the load fails; loadMore runs again each time the
     * condition is checked until a second request arrives, showing a failed load does not hold
     * back the next one, and no items are kept.
     */
    @Test
    public void aFailedLoadBringsNoItemsAndLetsTheNextLoadGo() {
        nativeAd.loadMore();
        GameHost.await(() -> {
            nativeAd.loadMore();
            return server.requests("/native/nr_game").size() == 2;
        });
        assertEquals(0, nativeAd.getTotalCount());
    }
}

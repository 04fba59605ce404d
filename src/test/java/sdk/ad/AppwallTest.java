/*
 * Exercises the appwall against the local ad server. A listing of three apps appears as a dialog
 * whose items show title and rating, and a click on an item opens its link. An empty or unknown
 * listing shows no dialog and logs one error under the SDKManager tag.
 */
package sdk.ad;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import sdk.FakeAdServer;
import sdk.GameHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppwallTest {

    @Rule
    public final FakeAdServer server = new FakeAdServer();

    /**
     * Builds one app entry as JSON by concatenation, so the title and link must not contain
     * quotes.
     */
    private static String app(String title, String link, double rating) {
        return "{\"title\":\"" + title + "\",\"link\":\"" + link + "\",\"rating\":" + rating + "}";
    }

    @Test
    public void thePlayerSeesTheAppsAndOpensOne() {
        // The rating 4 is concatenated as a double and arrives as 4.0, which is why the dialog
        // shows "Island  ★ 4.0".
        server.replies.put("/appwall/main", "[" + app("Raft", "https://example.org/raft", 4.5) + ","
                + app("Island", "market://details?id=org.example.island", 4) + "," + app("Sea", "https://example.org/sea", 3.2) + "]");
        AdvertiseProxy.showAppwall("main");
        GameHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Raft  \u2605 4.5", "Island  \u2605 4.0", "Sea  \u2605 3.2"),
                Arrays.asList(shadowOf(dialog).getItems()));

        // Index 1 is the second entry, whose market link is opened as an ACTION_VIEW intent from
        // the game activity.
        shadowOf(dialog).clickOnItem(1);
        Intent opened = shadowOf(server.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=org.example.island", opened.getDataString());
    }

    @Test
    public void anEmptyOrFailedAppwallShowsNothingAndIsLogged() {
        server.replies.put("/appwall/empty", "[]");
        AdvertiseProxy.showAppwall("empty");
        // No reply is set for this name, so the server answers 404 and this listing fails.
        AdvertiseProxy.showAppwall("missing");
        // Waiting for both errors proves that both requests have finished before the absence of a
        // dialog is checked.
        GameHost.await(() -> errors().size() == 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static List<ShadowLog.LogItem> errors() {
        return ShadowLog.getLogsForTag("SDKManager").stream().filter(item -> item.type == Log.ERROR)
                .collect(java.util.stream.Collectors.toList());
    }
}

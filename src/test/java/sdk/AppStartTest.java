/*
 * Checks the startup wiring under Robolectric: the manifest's Application class starts the metrics
 * and resolves the app key, and the game activity becomes UnityPlayer.currentActivity. It also
 * checks that a crash passes through CrashReportHandler to the handler that was installed before
 * it.
 */
package sdk;

import android.app.Application;

import com.telveza.ads.ExternalAnalyticsManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theGameStartsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertTrue(ExternalAnalyticsManager.isAppMetricsInited());
        assertEquals("ocean-nomad-pro-key", MyApplication.getAppName(app));
        assertSame(GameHost.start(), UnityPlayer.currentActivity);
    }

    @Test
    public void aCrashIsHandedOnToTheHandlerThatWasThere() {
        final List<Throwable> handed = new ArrayList<>();
        // A recording lambda is installed first, so attach captures it as the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handed.add(throwable));
        CrashReportHandler.attach(RuntimeEnvironment.getApplication());
        RuntimeException crash = new RuntimeException("crash");
        // The handler is invoked directly rather than by a real throw on a thread, so the hand-off
        // happens synchronously and can be asserted at once.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handed);
    }
}

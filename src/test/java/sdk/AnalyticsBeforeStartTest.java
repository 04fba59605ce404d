/*
 * Checks that Analytics still reaches Facebook and Firebase when the metrics were never started,
 * while AppMetrica receives nothing. It runs in a JVM of its own so that no other test has already
 * started them.
 */
package sdk;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.appmetrica.analytics.AppMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A class of its own (so a JVM of its own): the metrics of MyApplication must not have started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsBeforeStartTest {

    @Test
    public void eventsSkipAppMetricaUntilMetricsStart() {
        // The plain Application named in @Config replaces MyApplication, so its startup, which
        // would start the metrics, never runs.
        GameHost.start();
        Analytics.sendEvent("level_start");
        Analytics.sendEventParam("level_end", "3");
        // An empty list shows that Analytics checks whether the metrics have started before
        // calling AppMetrica.
        assertEquals(List.of(), AppMetrica.events);
        assertEquals(AnalyticsTest.BOTH, AppEventsLogger.events);
        assertEquals(AnalyticsTest.BOTH, FirebaseAnalytics.events);
    }
}

/*
 * With the app started from the manifest, sends each kind of game event and a conversion through
 * Analytics. It then checks every service's recorded events and the conversion request that
 * reached the local ad server.
 */
package sdk;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.appmetrica.analytics.AppMetrica;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Facebook and Firebase record the event name, followed by the Bundle's text when a value was
     * given.
     */
    static final List<String> BOTH = List.of("level_start", "level_end Bundle[{param=3}]");

    @Rule
    public final FakeAdServer server = new FakeAdServer();

    @Test
    public void theGamesEventsAndConversionReachTheirServices() {
        Analytics.sendEvent("level_start");
        Analytics.sendEventParam("level_end", "3");
        Analytics.sendEventJson("shop", "{\"coins\":5}");
        Analytics.sendConversion();

        // AppMetrica records the name, a space and the value, so an event without a value ends in
        // a space; only AppMetrica receives the JSON event.
        assertEquals(List.of("level_start ", "level_end 3", "shop {\"coins\":5}"), AppMetrica.events);
        assertEquals(BOTH, AppEventsLogger.events);
        assertEquals(BOTH, FirebaseAnalytics.events);
        // The conversion request is asynchronous, so the main looper is run until the server has
        // recorded it.
        GameHost.await(() -> server.requests.size() == 1);
        String conversion = server.requests.get(0);
        // The request path starts with the track path and then the app's package and key query
        // parameters.
        assertTrue(conversion, conversion.startsWith("/track/conversion?package=ocean.nomad.survival.simulator.pro&key=ocean-nomad-pro-key&"));
    }
}

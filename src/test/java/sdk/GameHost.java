/*
 * Static helpers shared by the tests. start builds and fully sets up the game activity. useServer
 * rewrites the SERVER_URL meta-data inside Robolectric's package info. await alternates advancing
 * the main looper's clock with short real sleeps, so that background threads can post their
 * results back.
 */
package sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import adecosystems.adecosdk.UnityPlayerActivity;

import com.telveza.ads.net.ServerClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the engine's part under Robolectric: starts the game's activity (MyApplication is already
 * created from the manifest), points the SDK's server setting at an address, and runs the main
 * thread while background requests come back.
 */
public final class GameHost {

    private GameHost() {
    }

    public static Activity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Sets the manifest meta-data that names the ad server. */
    public static void useServer(String baseUrl) {
        Context app = RuntimeEnvironment.getApplication();
        // Writes into the package manager's mutable package info, so the SDK's later meta-data
        // lookups see the new URL; tests call this again to switch servers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(ServerClient.SERVER_URL, baseUrl);
    }

    /** Runs the main looper, 100 ms of its clock a turn, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is real time, while each turn advances only the looper's own clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads time to finish and post to the main
                // looper before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

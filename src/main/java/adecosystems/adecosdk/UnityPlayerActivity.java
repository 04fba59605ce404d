/*
 * An Activity whose whole content is the engine's player view, created in onCreate.
 */
package adecosystems.adecosdk;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher: the engine's player view is the whole content.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is protected, so subclasses reach the same player view this Activity shows.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}

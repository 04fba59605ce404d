/*
 * Lets Unity scripts ask whether a package is installed, using the current Unity activity's
 * PackageManager; NameNotFoundException is read as absent.
 */
package nativeUtils;

import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

public class Utils {

    /**
     * Whether the package of that name is installed.
     */
    public static boolean IsPackageExists(String packageName) {
        try {
            UnityPlayer.currentActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

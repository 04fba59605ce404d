/*
 * Application subclass that, at process start and before any activity is created, installs the
 * crash report handler and initializes all metrics. It also exposes static constants naming the
 * package, the version and the Unity launch activity.
 */
package sdk;

import adecosystems.adecosdk.UnityPlayerActivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.telveza.ads.ExternalAnalyticsManager;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReportHandler.attach(this);
        ExternalAnalyticsManager.initAllMetrics(this);
    }

    public static String getPackage(){
        return "ocean.nomad.survival.simulator.pro";
    }

    public static String getVersion(){
        return "1.30pro";
    }

    public static Class getActivityClass(){
        return UnityPlayerActivity.class;
    }

    public static String getActivityName(){
        return UnityPlayerActivity.class.getName();
    }

    public static String getAppName(Context context){
        // Returned when the package lookup throws NameNotFoundException. If the meta-data lacks
        // the APPLICATION_KEY entry, Bundle.getString returns null instead.
        String appName = "n/a";
        try {
            appName = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("com.telveza.ads.APPLICATION_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }


}

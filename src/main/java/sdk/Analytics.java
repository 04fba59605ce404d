/*
 * Static entry points, marked UnityReflection, that forward game events to analytics back ends. A
 * plain or parameterised event goes to the AppMetrics channel only once it reports initialized,
 * and always goes to the Facebook and Firebase managers. A JSON event goes only to AppMetrics, so
 * it is dropped entirely while that channel is uninitialized.
 */
package sdk;

import com.telveza.ads.ExternalAnalyticsManager;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.tracking.ModernTracker;
import com.unity3d.player.UnityPlayer;

import ocean.nomad.survival.simulator.pro.analytics.FacebookAnalyticsManager;
import ocean.nomad.survival.simulator.pro.analytics.FirebaseAnalyticsManager;

public abstract class Analytics {

    @UnityReflection
    public static void sendConversion(){
        // Uses UnityPlayer.currentActivity both as the context and to build the typical ad
        // parameter map attached to the CONVERSION event.
        ModernTracker.sendEvent(UnityPlayer.currentActivity, ModernTracker.TrackEvent.CONVERSION, AdParametersBuilder
            .createTypicalBuilder(UnityPlayer.currentActivity).build().toMap());
    }

    @UnityReflection
    public static void sendEvent(String EventName){
        if(ExternalAnalyticsManager.isAppMetricsInited()){
            // An empty string is passed as the parameter, so the same AppMetrics call serves
            // events with and without one.
            ExternalAnalyticsManager.sendOnlyAppMetricsEvent(EventName ,"");
        }
        FacebookAnalyticsManager.Event(EventName);
        FirebaseAnalyticsManager.Event(EventName);
    }

    @UnityReflection
    public static void sendEventParam(String EventName, String Param){
        if(ExternalAnalyticsManager.isAppMetricsInited()){
            ExternalAnalyticsManager.sendOnlyAppMetricsEvent(EventName ,Param);
        }
        FacebookAnalyticsManager.Event(EventName, Param);
        FirebaseAnalyticsManager.Event(EventName, Param);
    }

    @UnityReflection
    public static void sendEventJson(String EventName, String Param){
        if(ExternalAnalyticsManager.isAppMetricsInited()){
            ExternalAnalyticsManager.sendOnlyAppMetricsEvent(EventName ,Param);
        }
    }

}

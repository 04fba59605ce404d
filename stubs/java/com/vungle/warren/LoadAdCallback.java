/*
 * Stand-in for the Vungle SDK (com.vungle.warren): the end of a load.
 */
package com.vungle.warren;

public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}

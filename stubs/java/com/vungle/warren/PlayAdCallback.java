/*
 * Stand-in for the Vungle SDK (com.vungle.warren): what happens while an ad plays.
 */
package com.vungle.warren;

public interface PlayAdCallback {

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdStart(String placementId);

    void onError(String placementId, Throwable throwable);
}

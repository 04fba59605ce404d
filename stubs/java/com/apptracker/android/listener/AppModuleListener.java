/*
 * Stand-in for the AppTracker SDK (com.apptracker.android): what happens to its modules (ads).
 */
package com.apptracker.android.listener;

public interface AppModuleListener {

    void onModuleLoaded(String type);

    void onModuleFailed(String type, String error, boolean cached);

    void onModuleCached(String type);

    void onModuleClosed(String type, boolean completed);

    void onModuleClicked(String type);
}

/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which this project
 * cannot have: an empty view for the game, the activity it runs in, and UnitySendMessage, which
 * records and prints each message that the game's scripts would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    /** Each message as "object method message". */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * Only records and prints; the engine's own method delivers the message to a method of a scene
     * object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        messages.add(line);
        System.out.println("UnitySendMessage: " + line);
    }
}

package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here and ships with Unity itself.
 * It holds the activity that Unity's player activity sets, and writes each message that the
 * plug-in sends to a game object to the Android log under the tag "Unity".
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs the call; in Unity this message reaches the named game object's method.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}

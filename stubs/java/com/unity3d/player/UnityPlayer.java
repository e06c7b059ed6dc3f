package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine's player (stubs/), not Unity itself: logs each message sent to the game. */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}

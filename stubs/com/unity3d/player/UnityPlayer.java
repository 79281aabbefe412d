// Stand-in for the Unity engine's UnityPlayer: the engine is not rebuilt here. UnitySendMessage
// writes each message the game would receive to the log (tag "Unity").
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}

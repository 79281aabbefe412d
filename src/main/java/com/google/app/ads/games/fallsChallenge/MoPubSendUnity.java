/*
 * Forwards ad lifecycle events to the Unity game: each public method sends one UnitySendMessage to
 * the game object MoPubManager, naming a receiver method spelled exactly like its own name. The
 * tests read these calls back from UnityPlayer's log, turning each line back into that method
 * name.
 */
package com.google.app.ads.games.fallsChallenge;

import com.unity3d.player.UnityPlayer;

//把广告事件发给Unity游戏中的接收对象，方法名即事件名
public class MoPubSendUnity {
    public static final String RECEIVER = "MoPubManager";

    private static void send(String method) {
        // The empty third argument means the game's handler gets no data; only the method name
        // tells one event from another.
        UnityPlayer.UnitySendMessage(RECEIVER, method, "");
    }

    public static void EmitRewardedVideoLoadedEvent() {
        send("EmitRewardedVideoLoadedEvent");
    }

    public static void EmitRewardedVideoShownEvent() {
        send("EmitRewardedVideoShownEvent");
    }

    public static void EmitRewardedVideoReceivedRewardEvent() {
        send("EmitRewardedVideoReceivedRewardEvent");
    }

    public static void EmitRewardedVideoClosedEvent() {
        send("EmitRewardedVideoClosedEvent");
    }

    public static void EmitInterstitialLoadedEvent() {
        send("EmitInterstitialLoadedEvent");
    }

    public static void EmitInterstitialShownEvent() {
        send("EmitInterstitialShownEvent");
    }

    public static void EmitInterstitialDismissedEvent() {
        send("EmitInterstitialDismissedEvent");
    }
}

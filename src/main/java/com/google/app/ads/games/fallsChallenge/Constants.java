/*
 * Names, as a string, the game activity opened after the splash.
 */
package com.google.app.ads.games.fallsChallenge;

public class Constants {
    //开屏结束后进入的游戏页
    public static final String gameActivityName = "com.unity3d.player.UnityPlayerActivity";
}

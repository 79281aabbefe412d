// Stand-in for the Pangle ad SDK's entry point: the ad service is not rebuilt here. It keeps the
// config it is started with and hands out the one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

// Stand-in for the Umeng analytics SDK's UMConfigure: keeps what it is given, reports nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static Context context;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }
}

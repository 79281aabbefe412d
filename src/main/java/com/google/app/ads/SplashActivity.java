/*
 * Makes an empty FrameLayout the whole screen, starts the ad SDK with the application context,
 * then hands this activity to PangleAdapter to load the splash ad.
 */
package com.google.app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.app.ads.games.fallsChallenge.PangleAdapter;

//开屏页：启动广告sdk并请求开屏广告，广告结束后进入游戏
public class SplashActivity extends Activity {
    /**
     * Public so the splash ad view can be placed in it from outside; the tests expect exactly one
     * child once the ad has loaded.
     */
    public FrameLayout adFlashViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adFlashViewContainer = new FrameLayout(this);
        setContentView(adFlashViewContainer);

        PangleAdapter.initSDK(getApplicationContext());
        PangleAdapter.loadSplashAd(this);
    }
}

/*
 * Runs the whole app once under Robolectric and prints each stage: the launcher's activity, the
 * splash container, the game activity the splash starts after its ad time, then every
 * PangleAdapter load and show call the game's scripts make. It asserts nothing; a failure shows
 * only as an exception, such as a wrong cast or a null next intent.
 */
package com.google.app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.app.ads.games.fallsChallenge.PangleAdapter;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start run (README): the app as a user runs it, from the launcher through the splash ad into
 * the game, then the game's scripts calling PangleAdapter. Not a test: run by
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        // Echoes Robolectric's captured Log output, including the ADLOG lines, to standard output
        // so the run can be read in order.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest, so the cast on the next line fails
        // unless SplashActivity is the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launcher starts " + launch.getComponent().getClassName());
        SplashActivity splash = (SplashActivity) start(launch);
        // Runs the posted splash load so the ad view is in the container before its count is
        // printed.
        idle(Duration.ZERO);
        System.out.println("== splash container holds " + splash.adFlashViewContainer.getChildCount() + " ad view");
        // After SHOW_TIME_MS the stub ends the ad, which makes the splash start the game and
        // finish.
        idle(Duration.ofMillis(TTSplashAd.SHOW_TIME_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash finished: " + splash.isFinishing() + "; starting " + next.getComponent().getClassName());
        Activity game = start(next);

        System.out.println("== the game's scripts load the ads");
        // Registered before any load, in the same order as PangleAdapterTest's setup.
        PangleAdapter.setGameActivity(game);
        PangleAdapter.loadRewardedVideo();
        PangleAdapter.initExpressAd();
        PangleAdapter.initFullScreenVideoAd();
        PangleAdapter.loadBannerExpressAd();
        // Loads answer on the main looper, so this idle delivers them before any show is asked.
        idle(Duration.ZERO);
        System.out.println("== the game's scripts show the ads");
        PangleAdapter.showBannerAd();
        PangleAdapter.showRewardedVideo();
        PangleAdapter.showExpressAd();
        PangleAdapter.showFullScreenVideoAd();
        // Two seconds lets the posted show callbacks run, along with the reloads the tests expect
        // within 1000 ms of a close or dismiss.
        idle(Duration.ofSeconds(2));
        PangleAdapter.hideBannerAd();
        System.out.println("== device id: " + PangleAdapter.getDeviceId(game));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Builds the activity class named in the intent and passes the intent along, so getIntent
        // returns it inside the started activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}

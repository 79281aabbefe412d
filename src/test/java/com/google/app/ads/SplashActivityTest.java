/*
 * Robolectric tests of the splash flow: each one launches SplashActivity through its whole
 * lifecycle and runs the main looper so the stub SDK's posted answers arrive. It then checks that
 * the game activity is started and the splash finishes in each of three endings: the ad's time
 * runs out, the skip button is clicked, or there is no network. Time moves only when the tests
 * idle the looper, so each ending happens at an exact moment.
 */
package com.google.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.app.ads.games.fallsChallenge.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stub loader answers by posting to the main looper, so without this idle the ad view
        // would not yet be in the container.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void assertGameStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Compares class names only, since the game activity is named by a string constant.
        assertEquals(Constants.gameActivityName, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdShowsUntilTimeOverThenGameStarts() {
        SplashActivity splash = launch();
        assertEquals(1, splash.adFlashViewContainer.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Advancing exactly SHOW_TIME_MS fires the stub's delayed time-over callback; until then
        // the splash stays open, as the asserts just above check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.SHOW_TIME_MS));
        assertGameStarted(splash);
    }

    @Test
    public void skippingTheSplashAdStartsTheGame() {
        // The container's first child is the stub's splash panel, and that panel's first child is
        // its skip button; clicking it removes the pending time-over and ends the splash at once,
        // with no idle needed.
        SplashActivity splash = launch();
        ((ViewGroup) splash.adFlashViewContainer.getChildAt(0)).getChildAt(0).performClick();
        assertGameStarted(splash);
    }

    @Test
    public void withoutNetworkTheErrorToastShowsAndTheGameStillStarts() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the stub loader call onError instead of loading; the test
        // expects an error toast starting with 发生错误： and the game still started.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发生错误："));
        assertGameStarted(splash);
    }
}

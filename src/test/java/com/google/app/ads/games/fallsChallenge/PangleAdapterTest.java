package com.google.app.ads.games.fallsChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.app.ads.utils.ADLOG;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The ad jobs as the game's scripts call them, with the app started as SplashActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class PangleAdapterTest {
    private Activity game;

    @Before
    public void startGame() {
        // PangleAdapter's static state outlives a test under Robolectric; a new process has none
        PangleAdapter.bannerShowArea = null;
        PangleAdapter.initSDK(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        PangleAdapter.setGameActivity(game);
    }

    // Robolectric's clock may run a frame (about 16 ms) past what is asked, so "not yet" is checked
    // well before each delay ends
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void noNetwork() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    private static int logged(String tag, String prefix) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    private static int bannerLoads() {
        return logged(ADLOG.TAG, "BannerExpress: loadBannerExpressAd");
    }

    private View bannerView() {
        FrameLayout area = (FrameLayout) PangleAdapter.banner_place_holder.get(game);
        return area.getChildAt(0);
    }

    @Test
    public void bannerSitsInOneBottomContainerAndAClickClearsItThenReloads() {
        PangleAdapter.loadBannerExpressAd();
        idle(0);
        FrameLayout area = PangleAdapter.bannerShowArea;
        assertSame(area, PangleAdapter.banner_place_holder.get(game));
        assertSame(game.findViewById(android.R.id.content), area.getParent());
        assertEquals(1, area.getChildCount());

        PangleAdapter.hideBannerAd();
        assertEquals(View.GONE, area.getVisibility());
        PangleAdapter.showBannerAd();
        assertEquals(View.VISIBLE, area.getVisibility());

        bannerView().performClick();
        idle(1400);
        assertEquals(1, area.getChildCount());
        idle(100);
        assertEquals(0, area.getChildCount());
        idle(60000 - 1500 - 100);
        assertEquals(1, bannerLoads());
        idle(100);
        assertEquals(2, bannerLoads());
        assertEquals(1, area.getChildCount());
        assertSame(area, PangleAdapter.banner_place_holder.get(game));
    }

    @Test
    public void aDislikeReasonClearsTheBannerAndReloadsAfterAMinute() {
        PangleAdapter.loadBannerExpressAd();
        idle(0);
        ((ViewGroup) bannerView()).getChildAt(0).performClick();
        assertEquals(0, PangleAdapter.bannerShowArea.getChildCount());
        idle(60000);
        assertEquals(2, bannerLoads());
        assertEquals(1, PangleAdapter.bannerShowArea.getChildCount());
    }

    @Test
    public void withoutNetworkTheBannerIsTriedAgainAfterFiveSeconds() {
        noNetwork();
        PangleAdapter.loadBannerExpressAd();
        idle(4900);
        assertEquals(1, bannerLoads());
        idle(100);
        assertEquals(2, bannerLoads());
    }

    @Test
    public void aNewBannerScheduleReplacesThePendingOne() {
        PangleAdapter.loadBannerExpressAd_after_seconds(5);
        PangleAdapter.loadBannerExpressAd_after_seconds(5);
        idle(6000);
        assertEquals(1, bannerLoads());
    }
}

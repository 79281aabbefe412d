/*
 * Each test resets PangleAdapter's static ad state and the stub's noFill flag, starts the SDK,
 * builds a UnityPlayerActivity and registers it as the game activity, then drives one kind of ad
 * through its public calls. Time moves only through idle, which runs the main looper, so stub
 * answers and scheduled reloads are checked at exact delays. Results come from logs and toasts:
 * ADLOG lines count load attempts, UnityPlayer's tag lines give the events the game received, and
 * ShadowToast gives the latest toast.
 */
package com.google.app.ads.games.fallsChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.app.ads.utils.ADLOG;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The ads as the game's scripts call them, with the app started as SplashActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class PangleAdapterTest {
    /**
     * Prefix of the ADLOG line each banner load writes; counting it counts load attempts.
     */
    private static final String BANNER_LOAD = "BannerExpress: loadBannerExpressAd";
    private Activity game;

    @Before
    public void startGame() {
        // PangleAdapter's static state outlives a test under Robolectric; a new process has none
        PangleAdapter.bannerShowArea = null;
        PangleAdapter.mttRewardVideoAd = null;
        PangleAdapter.mTTNativeExpressAd = null;
        PangleAdapter.mTTFullScreenVideoAd = null;
        // Also static, so a no-fill test would carry over into the next without this reset.
        TTAdNative.noFill = false;
        // Given the application context, as SplashActivity passes it.
        PangleAdapter.initSDK(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        PangleAdapter.setGameActivity(game);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void noNetwork() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    /**
     * Counts this test's ADLOG entries that start with prefix; Robolectric clears ShadowLog
     * between tests, so counts start at zero.
     */
    private static int logged(String prefix) {
        return (int) ShadowLog.getLogsForTag(ADLOG.TAG).stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    /** The events the game received through MoPubSendUnity, by method name. */
    private static List<String> gameEvents() {
        // Turns a line such as MoPubManager.EmitInterstitialShownEvent() into
        // EmitInterstitialShownEvent; a line of any other form is kept whole.
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream()
                .map(item -> item.msg.replaceAll("^MoPubManager\\.(\\w+)\\(\\)$", "$1")).collect(Collectors.toList());
    }

    /** The load logged once so far is logged again ms later; Robolectric's clock may run a frame
     *  (about 16 ms) past what is asked, so "not yet" is checked a little earlier. */
    private static void assertLoadsAgainAfter(long ms, String loadLog) {
        // For ms = 5000, early = 100: the count must still be 1 after 4900 ms and 2 after 100
        // more; for ms = 100, early = 50, so the checks fall at 50 and 100.
        long early = Math.min(100, ms / 2);
        idle(ms - early);
        // Assumes exactly one matching line was logged before the call.
        assertEquals(1, logged(loadLog));
        idle(early);
        assertEquals(2, logged(loadLog));
    }

    private View bannerView() {
        // Looks up the banner container kept for the game activity; the stub's express view is its
        // first child.
        FrameLayout area = (FrameLayout) PangleAdapter.banner_place_holder.get(game);
        return area.getChildAt(0);
    }

    @Test
    public void bannerSitsInOneBottomContainerAndAClickClearsItThenReloads() {
        PangleAdapter.loadBannerExpressAd();
        // Runs the posted load and render answers so the banner is in place.
        idle(0);
        FrameLayout area = PangleAdapter.bannerShowArea;
        assertSame(area, PangleAdapter.banner_place_holder.get(game));
        // The container sits in the activity's content view, and the load put exactly one ad view
        // into it.
        assertSame(game.findViewById(android.R.id.content), area.getParent());
        assertEquals(1, area.getChildCount());

        // Hide and show are expected to change only visibility; the same container stays
        // throughout.
        PangleAdapter.hideBannerAd();
        assertEquals(View.GONE, area.getVisibility());
        PangleAdapter.showBannerAd();
        assertEquals(View.VISIBLE, area.getVisibility());

        // A click on the ad panel reports onAdClicked; the ad view is expected to stay at 1400 ms
        // and be gone by 1500 ms.
        bannerView().performClick();
        idle(1400);
        assertEquals(1, area.getChildCount());
        idle(100);
        assertEquals(0, area.getChildCount());
        // The reload is expected 60000 ms after the click, of which 1500 have passed, so 58500
        // remain; with early = 100 the checks fall at 58400 and 58500.
        assertLoadsAgainAfter(60000 - 1500, BANNER_LOAD);
        assertEquals(1, area.getChildCount());
        // The reload reuses the same container rather than adding a new one.
        assertSame(area, PangleAdapter.banner_place_holder.get(game));
    }

    @Test
    public void aDislikeReasonClearsTheBannerAndReloadsAfterAMinute() {
        PangleAdapter.loadBannerExpressAd();
        // After this idle, the click below hits the stub's close button, the first child of the ad
        // panel, which calls the dislike callback's onSelected; the banner is expected to empty at
        // once, with no idle.
        idle(0);
        ((ViewGroup) bannerView()).getChildAt(0).performClick();
        assertEquals(0, PangleAdapter.bannerShowArea.getChildCount());
        // Checks fall at 59900 ms and 60000 ms after the dislike.
        assertLoadsAgainAfter(60000, BANNER_LOAD);
        assertEquals(1, PangleAdapter.bannerShowArea.getChildCount());
    }

    @Test
    public void withoutNetworkTheBannerIsTriedAgainAfterFiveSeconds() {
        // With no active network the stub answers the load with onError on the next looper run.
        noNetwork();
        PangleAdapter.loadBannerExpressAd();
        // The first attempt is the one counted load, so the retry must come 5000 ms after the
        // call.
        assertLoadsAgainAfter(5000, BANNER_LOAD);
    }

    @Test
    public void aBannerLoadWithNoAdIsTriedAgainAfterFiveSeconds() {
        // noFill makes the stub answer with an empty list instead of onError, a separate path that
        // must also retry after 5 seconds.
        TTAdNative.noFill = true;
        PangleAdapter.loadBannerExpressAd();
        assertLoadsAgainAfter(5000, BANNER_LOAD);
    }

    @Test
    public void aNewBannerScheduleReplacesThePendingOne() {
        // If both schedules ran there would be two loads by 6000 ms; exactly one is expected, so
        // the second call must replace the first.
        PangleAdapter.loadBannerExpressAd_after_seconds(5);
        PangleAdapter.loadBannerExpressAd_after_seconds(5);
        idle(6000);
        assertEquals(1, logged(BANNER_LOAD));
    }

    @Test
    public void rewardedVideoReachesTheGameAndReloadsAfterClose() {
        PangleAdapter.loadRewardedVideo();
        idle(0);
        PangleAdapter.showRewardedVideo();
        idle(0);
        // The two loaded events come before the show because the stub answers a load with both
        // onRewardVideoAdLoad and onRewardVideoCached.
        assertEquals(Arrays.asList("EmitRewardedVideoLoadedEvent", "EmitRewardedVideoLoadedEvent",
                "EmitRewardedVideoShownEvent", "EmitRewardedVideoReceivedRewardEvent",
                "EmitRewardedVideoClosedEvent"), gameEvents());
        // The next load is expected 100 ms after the close: one matching line at 50 ms, two at 100
        // ms.
        assertLoadsAgainAfter(100, "mttRewardVideoAd: set null");
    }

    @Test
    public void rewardedVideoNotLoadedToastsAndAFailedLoadIsTriedAgainAfterSixSeconds() {
        PangleAdapter.showRewardedVideo();
        idle(0);
        // Read after idle(0), so this toast may be posted rather than shown on the call.
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());

        noNetwork();
        PangleAdapter.loadRewardedVideo();
        // A failed load is retried 6000 ms later: one line at 5900 ms, two at 6000 ms.
        assertLoadsAgainAfter(6000, "mttRewardVideoAd: set null");
    }

    @Test
    public void expressInterstitialReachesTheGameAndReloadsAfterDismiss() {
        PangleAdapter.initExpressAd();
        idle(0);
        PangleAdapter.showExpressAd();
        idle(0);
        assertEquals(Arrays.asList("EmitInterstitialLoadedEvent", "EmitInterstitialShownEvent",
                "EmitInterstitialDismissedEvent"), gameEvents());
        // The next load is expected 1000 ms after the dismiss; the first load's line is the one
        // counted as 1.
        assertLoadsAgainAfter(1000, "ExpressAd: onNativeExpressAdLoad");
    }

    @Test
    public void expressInterstitialNotLoadedToastsAndAFailedLoadIsTriedAgainAfterTenSeconds() {
        PangleAdapter.showExpressAd();
        // Checked with no idle, so this toast must appear during the call itself.
        assertEquals("插屏广告未加载，请保持网络畅通等待广告加载完毕！", ShadowToast.getTextOfLatestToast());

        noNetwork();
        PangleAdapter.initExpressAd();
        // Delivers the first onError so the count is 1 before the 10-second wait.
        idle(0);
        assertLoadsAgainAfter(10000, "ExpressAd: onError");
    }

    @Test
    public void fullScreenVideoReachesTheGameAndReloadsAfterClose() {
        PangleAdapter.initFullScreenVideoAd();
        idle(0);
        PangleAdapter.showFullScreenVideoAd();
        idle(0);
        // The full-screen video sends the game the same interstitial events as the express
        // interstitial.
        assertEquals(Arrays.asList("EmitInterstitialLoadedEvent", "EmitInterstitialShownEvent",
                "EmitInterstitialDismissedEvent"), gameEvents());
        assertLoadsAgainAfter(1000, "FullScreenVideoAd: onFullScreenVideoCached");
    }

    @Test
    public void fullScreenVideoNotLoadedToastsAndAFailedLoadIsTriedAgainAfterTenSeconds() {
        PangleAdapter.showFullScreenVideoAd();
        // Also checked with no idle, so this toast must appear during the call itself.
        assertEquals("广告视频未加载，请保持网络畅通等待视频加载完毕！", ShadowToast.getTextOfLatestToast());

        noNetwork();
        PangleAdapter.initFullScreenVideoAd();
        idle(0);
        // Checks fall at 9900 ms and 10000 ms after the first error.
        assertLoadsAgainAfter(10000, "FullScreenVideoAd: onError");
    }

    @Test
    public void deviceIdIsElevenDigitsKeptInTheFilesDirectoryUnlessTelephonyHasOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File stored = new File(app.getFilesDir(), ".sms_deviceId.dat");
        String id = PangleAdapter.getDeviceId(app);
        assertTrue(id.matches("\\d{11}"));
        assertEquals(id, new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
        assertEquals(id, PangleAdapter.getDeviceId(app));

        // An 11-digit id written by hand must come back unchanged, so the file is read rather than
        // regenerated.
        Files.write(stored.toPath(), "04211234567".getBytes("UTF-8"));
        assertEquals("04211234567", PangleAdapter.getDeviceId(app));

        // Set while the file still exists, so this shows the telephony id taking priority over a
        // stored one.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("355000000000001");
        assertEquals("355000000000001", PangleAdapter.getDeviceId(app));
    }
}

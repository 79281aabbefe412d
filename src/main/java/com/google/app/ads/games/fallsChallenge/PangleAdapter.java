/*
 * Wraps one mobile ad SDK and one analytics SDK in static methods for a game, so callers can load
 * and show splash, rewarded video, interstitial express, banner and full-screen video ads. All
 * state lives in static fields: the context kept by initSDK, the activity kept by setGameActivity,
 * and the latest loaded ad of each format, which the matching show method reads. Loads run on the
 * main looper, and each format requests itself again after errors, closes or dismissals with fixed
 * delays, reporting load, show, close and reward events through MoPubSendUnity. initSDK must run
 * before the rewarded, interstitial and full-screen loads, and setGameActivity before any show
 * call or banner load.
 */
package com.google.app.ads.games.fallsChallenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.app.ads.SplashActivity;
import com.google.app.ads.utils.ADLOG;
import com.google.app.ads.utils.IActivityUtil;
import com.google.app.ads.utils.IFileUtil;
import com.google.app.ads.utils.IStringUtil;
import com.google.app.ads.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PangleAdapter {
    /**
     * Set by initSDK and read by the rewarded, interstitial and full-screen loads and by
     * getDeviceId, so calling those first dereferences null.
     */
    public static Context mContext;
    /**
     * Every show call, the banner request, the banner container lookup and the dislike dialog use
     * this activity, so it must be set before them.
     */
    public static Activity gameActivity;

    /**
     * Only loadRewardedVideo uses this shared instance; the other formats build a fresh native
     * object through createAdNative on each request.
     */
    public static TTAdNative mTTAdNative;

    /**
     * Cleared at the start of every rewarded load and set when the SDK delivers an ad, so null
     * means a request is pending or has failed.
     */
    public static TTRewardVideoAd mttRewardVideoAd;
    /**
     * True from a successful rewarded load until the ad is shown or a new load starts.
     */
    public static boolean isTTRewardVideoAvailable = false;
    /**
     * Set to true when a rewarded request starts and back to false when it either fails or
     * delivers an ad.
     */
    private static volatile boolean isLoadingReward = false;

    /**
     * The current interstitial express ad; it is null from the start of each loadExpressAd until
     * an ad arrives.
     */
    public static TTNativeExpressAd mTTNativeExpressAd = null;

    /**
     * The container that most recently received a rendered banner; showBannerAd and hideBannerAd
     * only act once it is non-null.
     */
    public static FrameLayout bannerShowArea;
    /**
     * One bottom-aligned container per activity, so repeated banner renders reuse the view already
     * added to that activity instead of adding another.
     */
    public static HashMap<Activity, View> banner_place_holder = new HashMap<>();
    /**
     * The latest banner ad, replaced on every successful banner load.
     */
    public static TTNativeExpressAd mTTAd;
    /**
     * A single shared instance, because removeCallbacks matches the exact Runnable object that was
     * posted.
     */
    private static Runnable runnable_of_banner = new Runnable() {
        @Override
        public void run() {
            loadBannerExpressAd();
        }
    };
    // A Handler removes only what it posted itself, so one Handler posts every banner reload and a new
    // schedule replaces the pending one.
    private static final Handler handler_of_banner = new Handler(Looper.getMainLooper());

    /**
     * The current full-screen video ad; it is null while a request is in flight or after a
     * failure.
     */
    public static TTFullScreenVideoAd mTTFullScreenVideoAd = null;

    //初始化穿山甲sdk
    public static void initSDK(Context context) {
        // Kept for later loads and toasts, which run long after this call returns.
        mContext = context;

        ADLOG.log("TTAdSdk init: ");
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(false) //不使用TextureView控件播放视频
                        .appName("勇者酷跑")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false) //关闭调试日志
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(true)
                        .asyncInit(true)
                        .build());

        // Built from the same context once the SDK init call has been made; loadRewardedVideo
        // relies on this instance.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        ADLOG.log("mTTAdNative: " + mTTAdNative);

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "pangle", 1, "");
        //自动采集页面时长
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Replacing the activity also moves banner container lookups to the new activity's entry in
     * banner_place_holder.
     */
    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    /*
     *开屏广告
     */
    public static void loadSplashAd(SplashActivity activity) {
        // This local shadows the static field, so the splash request uses a native object bound to
        // the splash activity and leaves the shared one untouched.
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The 8000 passed as the last argument of loadSplashAd is the request timeout in
        // milliseconds, after which onTimeout fires and the splash moves on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Every failure path ends in jumpToNextActivity, so the splash screen never waits
                // on a missing ad.
                ADLOG.log("onError: " + code + ", " + message);
                ToastUtil.showLong(IActivityUtil.Getter.getApplication(), "发生错误：" + message);
                jumpToNextActivity(activity);
            }

            @Override
            public void onTimeout() {
                ADLOG.log("onTimeout");
                jumpToNextActivity(activity);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ADLOG.log("onSplashAdLoad: " + (ad != null ? ad.toString() : "null"));
                // A null ad is treated like an error and skips straight to the game.
                if (ad == null) {
                    ADLOG.log("onSplashAdLoad: " + "ad is null");
                    jumpToNextActivity(activity);
                    return;
                }
                //把SplashView 添加到ViewGroup中
                activity.adFlashViewContainer.removeAllViews();
                activity.adFlashViewContainer.addView(ad.getSplashView());

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        ADLOG.log("onSplashAdLoad: " + "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ADLOG.log("onSplashAdLoad: " + "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        ADLOG.log("onSplashAdLoad: " + "onAdSkip");
                        // Skipping and the ad's time running out both leave the splash the same
                        // way.
                        jumpToNextActivity(activity);
                    }

                    @Override
                    public void onAdTimeOver() {
                        ADLOG.log("onSplashAdLoad: " + "onAdTimeOver");
                        jumpToNextActivity(activity);
                    }
                });

            }
        }, 8000);
    }

    /**
     * Starts the activity named in Constants.gameActivityName and closes the splash; it is reached
     * from every splash outcome, including errors and timeouts.
     */
    public static void jumpToNextActivity(SplashActivity activity) {
        Class activityClass = null;
        try {
            // The game activity is resolved by name at runtime, so this class needs no
            // compile-time reference to it.
            activityClass = Class.forName(Constants.gameActivityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(activity, activityClass);
        // The splash is finished after the game starts, so pressing back in the game does not
        // return to it.
        activity.startActivity(intent);
        //关闭开屏页
        activity.finish();
    }
    /*
     *  穿山甲激励视频广告
     */

    //预加载穿山甲激励视频广告
    public static void loadRewardedVideo() {
        // Resetting first means a showRewardedVideo during the request finds null and toasts
        // instead of replaying an old ad.
        mttRewardVideoAd = null;
        ADLOG.log("mttRewardVideoAd: " + "set null");
        isTTRewardVideoAvailable = false;
        isLoadingReward = true;

        // The request is posted to the main looper, so callers on other threads, such as a game
        // thread, can call this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Asks for one rewarded ad with reward amount 2; each load calls getDeviceId again
                // for the user ID, which may read or write the stored ID file.
                AdSlot RewardedSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_REWARD_CODE_ID")
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500).setRewardName("道具")
                        .setRewardAmount(2)
                        .setAdCount(1)
                        .setUserID(PangleAdapter.getDeviceId(mContext))
                        .setMediaExtra("csj_media_extra")
                        .setOrientation(1)
                        .build();

                TTAdNative.RewardVideoAdListener mttListener = new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure the flags are cleared and the whole load is retried after
                        // 6000 ms, and this repeats until a request succeeds.
                        ADLOG.log("csjReward: onError, " + code + "', " + msg);
                        isTTRewardVideoAvailable = false;
                        isLoadingReward = false;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadRewardedVideo();
                            }
                        }, 6000);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        ADLOG.log("csjReward: onRewardVideoCached");
                        // Both the cached callback and the load callback emit the loaded event, so
                        // listeners can see it twice for one request.
                        MoPubSendUnity.EmitRewardedVideoLoadedEvent();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        isTTRewardVideoAvailable = true;
                        isLoadingReward = false;
                        // From here showRewardedVideo can play this ad.
                        mttRewardVideoAd = ad;
                        mttRewardVideoAd.setShowDownLoadBar(true);
                        MoPubSendUnity.EmitRewardedVideoLoadedEvent();
                        ADLOG.log("csjReward: onRewardVideoAdLoad");
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                ADLOG.log("csjReward: onAdShow");
                                MoPubSendUnity.EmitRewardedVideoShownEvent();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                ADLOG.log("csjReward: onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                ADLOG.log("csjReward: onAdClose");
                                // The next ad is requested 100 ms after close; the closed event is
                                // sent right away, while the closed ad is still referenced, and
                                // the reload clears it afterwards.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadRewardedVideo();
                                    }
                                }, 100);
                                MoPubSendUnity.EmitRewardedVideoClosedEvent();
                            }

                            @Override
                            public void onVideoComplete() {
                                ADLOG.log("csjReward: onVideoComplete");
                            }

                            @Override
                            public void onVideoError() {
                                ADLOG.log("csjReward: onVideoError");
                                // A playback error sends no event to MoPubSendUnity and only
                                // schedules a new load after 6000 ms.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadRewardedVideo();
                                    }
                                }, 6000);
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                ADLOG.log("csjReward: onRewardVerify, " + rewardVerify);
                                // The reward event is sent only when the SDK verifies the reward;
                                // the amount and name passed in are not used.
                                if (rewardVerify) {
                                    MoPubSendUnity.EmitRewardedVideoReceivedRewardEvent();
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                ADLOG.log("csjReward: onSkippedVideo");
                            }
                        });
                    }

                };
                // Uses the shared native object from initSDK, unlike the other formats.
                mTTAdNative.loadRewardVideoAd(RewardedSlot, mttListener);
            }
        });



    }

    //显示穿山甲视频广告
    public static void showRewardedVideo() {
        ADLOG.log("showRewardVideo");
        // Showing is posted to the main looper for the same reason as loading.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {
                    // The availability flag drops at show time, but the ad object stays referenced
                    // until the close callback's reload clears it.
                    isTTRewardVideoAvailable = false;
                    mttRewardVideoAd.showRewardVideoAd(gameActivity);
                } else {
                    // Reached while a request is pending or after a failure, since
                    // mttRewardVideoAd is null in both cases.
                    ToastUtil.showLong(gameActivity, "广告加载失败");
                }
            }
        });
    }

    //初始化穿山甲插屏广告
    public static void initExpressAd() {
        // Posts the first interstitial load to the main looper; later reloads are scheduled from
        // the listener's own callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadExpressAd();
            }
        });
    }

    public static void loadExpressAd() {
        // Cleared first so showExpressAd toasts instead of showing a stale ad while this request
        // runs.
        mTTNativeExpressAd = null;

        // Screen metrics give the width the express view is requested at.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }

//创建AdSlot对象，设置广告请求相关参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("YOUR_INTERSTITIAL_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize((int) (dm.widthPixels / dm.density * 0.8), 0)
                .setImageAcceptedSize(600, 900)
                .build();

//创建请求回调对象
        TTAdNative.NativeExpressAdListener mExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                ADLOG.log("ExpressAd: onError, " + code + ", " + message);
                // A failed interstitial request is retried after 10000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadExpressAd();
                    }
                }, 10000);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                ADLOG.log("ExpressAd: onNativeExpressAdLoad");
                // An empty or null ad list is retried after the same 10000 ms as an error.
                if (ads == null || ads.size() == 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadExpressAd();
                        }
                    }, 10000);
                    return;
                }
                // The loaded event is sent and the ad stored before render is called, so
                // showExpressAd can reach this ad before rendering finishes.
                MoPubSendUnity.EmitInterstitialLoadedEvent();
                mTTNativeExpressAd = ads.get(0);
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        ADLOG.log("ExpressAd: onAdDismiss");
                        // After dismissal a new interstitial is requested 1000 ms later, and the
                        // dismissed event is sent at once.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadExpressAd();
                            }
                        }, 1000);
                        MoPubSendUnity.EmitInterstitialDismissedEvent();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        ADLOG.log("ExpressAd: onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ADLOG.log("ExpressAd: onAdShow");
                        MoPubSendUnity.EmitInterstitialShownEvent();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        ADLOG.log("ExpressAd: onRenderFai, " + code + ", " + msg);

                        // A render failure requests a new ad after 10000 ms; until that request
                        // starts, the field still holds the ad that failed to render.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadExpressAd();
                            }
                        }, 10000);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        ADLOG.log("ExpressAd: onRenderSuccess");
                    }
                });

                mTTNativeExpressAd.render();
            }
        };

//请求广告
        TTAdSdk.getAdManager().createAdNative(mContext)
                .loadInteractionExpressAd(adSlot, mExpressAdListener);
    }

    public static void showExpressAd() {
        // The null check runs on the caller's thread, and only the show call is moved to the UI
        // thread.
        if (mTTNativeExpressAd != null) {
            gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADLOG.log("ExpressAd: " + "mTTNativeExpressAd showInteractionExpressAd");
                    mTTNativeExpressAd.showInteractionExpressAd(gameActivity);
                }
            });
        } else {
            // Reached while a request is in flight, since loadExpressAd clears the field at its
            // start.
            ToastUtil.showLong(gameActivity, "插屏广告未加载，请保持网络畅通等待广告加载完毕！");
        }
    }

    //展示穿山甲Banner
    public static void loadBannerExpressAd_after_seconds(int sec) {
        handler_of_banner.removeCallbacks(runnable_of_banner);
        // sec counts seconds: 5 schedules the banner request in 5000 ms and 60 in 60000 ms.
        handler_of_banner.postDelayed(runnable_of_banner, sec * 1000);
    }

    /**
     * Requests one banner ad and, once it renders, places its view at the bottom of gameActivity
     * inside that activity's container from banner_place_holder.
     */
    public static void loadBannerExpressAd() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        float scale = dm.density;
        // adw and adh are only logged, and the request below uses a fixed 300 × 60 dp; for example
        // 1080 px at density 3 gives 360 dp, 360 / 2.4 = 150 and 150 / 6.4 = 23.4375, cast to 23.
        float adw = (int) ((dm.widthPixels / scale) / 2.4);
        float adh = (int) ((dm.widthPixels / scale) / 2.4 / 6.4);
        ADLOG.log("BannerExpress: loadBannerExpressAd " + adw + " x " + adh);
        // The native object is created from gameActivity rather than mContext, so setGameActivity
        // must have run first.
        TTAdSdk.getAdManager().createAdNative(gameActivity).loadBannerExpressAd(new AdSlot.Builder()
                        .setCodeId("YOUR_BANNER_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(300, 60)//期望模板广告view的size,单位dp
                        .setImageAcceptedSize(640, 100)
                        .build(),

                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        ADLOG.log("BannerExpress: onError, " + code + ", " + message);
                        // Errors are retried in 5 seconds through the shared handler, which also
                        // drops any reload already pending.
                        loadBannerExpressAd_after_seconds(5);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        ADLOG.log("BannerExpress: onBannerAdLoad");
                        // No ad to fill the slot is tried again like an error.
                        if (ads == null || ads.size() == 0) {
                            loadBannerExpressAd_after_seconds(5);
                            return;
                        }

                        mTTAd = ads.get(0);
                        // The SDK is asked to rotate banner content every 20 * 1000 = 20000 ms.
                        mTTAd.setSlideIntervalTime(20 * 1000);

                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                ADLOG.log("BannerExpress: onAdClicked");
                                // After a click the banner is cleared from its container 1500 ms
                                // later, and a new banner is requested after 60 seconds.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FrameLayout bannerShowArea = (FrameLayout) banner_place_holder.get(gameActivity);
                                        if (bannerShowArea != null) bannerShowArea.removeAllViews();
                                    }
                                }, 1500);
                                loadBannerExpressAd_after_seconds(60);
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                ADLOG.log("BannerExpress: onAdShow");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // A render failure only logs; nothing here schedules another
                                // banner request.
                                ADLOG.log("BannerExpress: onRenderFail, " + msg + ", " + code);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                ADLOG.log("BannerExpress: onRenderSuccess, " + width + ", " + height);
                                // Storing the container in the static field makes showBannerAd and
                                // hideBannerAd act on this activity's banner.
                                bannerShowArea = (FrameLayout) banner_place_holder.get(gameActivity);
                                if (bannerShowArea == null) {
                                    // A new full-width container is added once per activity,
                                    // anchored to the bottom of its content.
                                    bannerShowArea = new FrameLayout(gameActivity.getApplicationContext());
                                    FrameLayout.LayoutParams lpFull = new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT,
                                            Gravity.BOTTOM);
                                    gameActivity.addContentView(bannerShowArea, lpFull);
                                    // Destroyed activities never show a banner again, so the map lets them go.
                                    for (Iterator<Activity> it = banner_place_holder.keySet().iterator(); it.hasNext(); ) {
                                        if (it.next().isDestroyed()) it.remove();
                                    }
                                    banner_place_holder.put(gameActivity, bannerShowArea);
                                }

                                // The previous banner view is removed so the container holds
                                // exactly one banner.
                                bannerShowArea.removeAllViews();
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                                // The rendered view is centered at the bottom of the container.
                                bannerShowArea.addView(view, lp);
                            }
                        });

                        // The dislike dialog is bound to gameActivity, and choosing a reason
                        // clears the banner and requests another after 60 seconds.
                        mTTAd.setDislikeCallback(gameActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) { //关闭广告逻辑
                                ADLOG.log("BannerExpress: DislikeCallback onSelected");
                                // This local shadows the static field; the lookup targets the
                                // container of the activity current at selection time.
                                FrameLayout bannerShowArea = (FrameLayout) banner_place_holder.get(gameActivity);
                                if (bannerShowArea != null) bannerShowArea.removeAllViews();
                                loadBannerExpressAd_after_seconds(60);
                            }

                            @Override
                            public void onCancel() {
                                ADLOG.log("BannerExpress: DislikeCallback onCancel");
                            }

                            @Override
                            public void onRefuse() {
                                ADLOG.log("BannerExpress: DislikeCallback onRefuse");
                            }
                        });

                        mTTAd.render();
                    }
                });
    }

    public static void showBannerAd() {
        // Before any banner has rendered there is no container, and both show and hide do nothing.
        if (bannerShowArea != null) {
            gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADLOG.log("showBannerAd");
                    // Only visibility changes; the banner view stays loaded in the container.
                    bannerShowArea.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static void hideBannerAd() {
        if (bannerShowArea != null) {
            gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADLOG.log("hideBannerAd");
                    // GONE also removes the container from layout, so it takes no space while
                    // hidden.
                    bannerShowArea.setVisibility(View.GONE);
                }
            });
        }
    }

    //初始化穿山甲全屏视频广告
    public static void initFullScreenVideoAd() {
        // Posts the first full-screen load to the main looper; later reloads come from the
        // listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadFullScreenVideoAd();
            }
        });
    }

    public static void loadFullScreenVideoAd() {
        // Cleared so showFullScreenVideoAd toasts during the request instead of replaying an old
        // ad.
        mTTFullScreenVideoAd = null;

        TTAdSdk.getAdManager().createAdNative(mContext).loadFullScreenVideoAd(
                new AdSlot.Builder()
                        .setCodeId("YOUR_FULLSCREEN_VIDEO_CODE_ID")
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setOrientation(1)
                        .build(), new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        ADLOG.log("FullScreenVideoAd: onError, " + code + "', " + message);
                        // A failed request is retried after 10000 ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadFullScreenVideoAd();
                            }
                        }, 10000);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        ADLOG.log("FullScreenVideoAd: onFullScreenVideoCached");
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        mTTFullScreenVideoAd = ad;
                        // This is the same loaded event the interstitial express ad sends, so
                        // listeners cannot tell which of the two formats loaded.
                        MoPubSendUnity.EmitInterstitialLoadedEvent();
                        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                ADLOG.log("FullScreenVideoAd: onAdShow");
                                MoPubSendUnity.EmitInterstitialShownEvent();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                ADLOG.log("FullScreenVideoAd: onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                ADLOG.log("FullScreenVideoAd: onAdClose");
                                // The next full-screen ad is requested 1000 ms after close, and
                                // the dismissed event is sent at once.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadFullScreenVideoAd();
                                    }
                                }, 1000);
                                MoPubSendUnity.EmitInterstitialDismissedEvent();
                            }

                            @Override
                            public void onVideoComplete() {
                                ADLOG.log("FullScreenVideoAd: onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                ADLOG.log("FullScreenVideoAd: onSkippedVideo");
                            }
                        });
                    }
                });
    }

    public static void showFullScreenVideoAd() {
        // The null check runs on the caller's thread, and only the show call is moved to the UI
        // thread.
        if (mTTFullScreenVideoAd != null) {
            gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTTFullScreenVideoAd.showFullScreenVideoAd(gameActivity);
                }
            });
        } else {
            // The toast uses the application context, so it works even though the check above does
            // not touch gameActivity.
            ToastUtil.showLong(mContext, "广告视频未加载，请保持网络畅通等待视频加载完毕！");
        }
    }


    /**
     * Returns the telephony device ID when readable; otherwise it returns a value stored in a
     * hidden file under the app's files directory, creating and saving one on first use so later
     * calls return the same value.
     */
    public static String getDeviceId(Context context) {

        ADLOG.log("getDeviceId");
        String deviceId = null;
        // Only SecurityException is caught, which covers a missing phone-state permission;
        // deviceId then stays null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        String packName = context.getPackageName();
        String pathData = context.getFilesDir().getAbsolutePath();

        // If the files directory path is empty, the usual app-private path is built from the
        // package name.
        if (pathData == null || pathData.isEmpty()) {
            pathData = "/data/data/" + packName + "/files/";
        }

        if (deviceId == null) {
            String deviceFile = pathData + "/" + ".sms_deviceId.dat";
            deviceId = IFileUtil.readFileToText(deviceFile);
            // A missing or empty file gets a new value from IStringUtil.randomNumber(11), which is
            // written back so the next call reads it instead of generating another.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = IStringUtil.randomNumber(11);
                IFileUtil.writeTextToFile(deviceId, deviceFile);
            }
        }
        return deviceId;
    }


}

// Stand-in for the Pangle ad SDK's express ad (banner and interstitial): the ad service is not
// rebuilt here. Its view is a plain coloured panel: a click on it reports onAdClicked, its close
// button the dislike callback's onSelected. render() reports success at the slot's express size;
// an interstitial show reports shown, then dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private final FrameLayout expressView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        expressView = new FrameLayout(context);
        expressView.setBackgroundColor(Color.rgb(200, 120, 20));
        expressView.setOnClickListener(v -> listener.onAdClicked(v, 0));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣");
        });
        expressView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setSlideIntervalTime(int intervalMs) {
        // the stand-in shows one ad and never slides to another
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        handler.post(() -> listener.onRenderSuccess(expressView,
                slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
    }

    public void showInteractionExpressAd(Activity activity) {
        handler.post(() -> {
            listener.onAdShow(expressView, 0);
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }
}

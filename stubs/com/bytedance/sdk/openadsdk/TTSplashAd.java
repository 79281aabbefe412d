// Stand-in for the Pangle ad SDK's splash ad: the ad service is not rebuilt here. Its view is a
// plain coloured panel with a skip button; once its listener is set it is shown, and it ends by
// the skip button or after SHOW_TIME_MS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    public static final long SHOW_TIME_MS = 5000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout splashView;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.rgb(30, 60, 120));
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        splashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.post(() -> listener.onAdShow(splashView, 0));
        handler.postDelayed(timeOver, SHOW_TIME_MS);
    }
}

// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): a loaded splash ad. Its view is a plain
// placeholder; once it appears in a window the ad is shown, and it closes by itself when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    static final int COUNTDOWN_MILLIS = 5000;
    static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    private static final int PLACEHOLDER_COLOR = 0xFFE65100;

    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot adSlot) {
        splashView = new ShownView(context, adSlot, PLACEHOLDER_COLOR, this::shown);
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** No download is started here, so nothing is reported to the listener. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    private void shown() {
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        }, COUNTDOWN_MILLIS);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}

// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): a splash ad. It never goes to a network: a
// fetch answers later on the main thread and fails an empty code id. Shown in a container, it is a plain
// placeholder that, once it appears in a window, presents, ticks every second and dismisses itself when its
// countdown ends. Clicks are the user's, not made up here.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.ShownView;

public class SplashAD {
    static final long COUNTDOWN_MILLIS = 5000;
    static final long TICK_MILLIS = 1000;
    static final long EXPIRE_MILLIS = 30 * 60 * 1000;
    private static final int PLACEHOLDER_COLOR = 0xFF3949AB;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private ViewGroup container;

    /** With no network to wait for, the fetch delay never runs out. */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(AdError.codeIdEmpty());
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
            if (container != null) {
                show();
            }
        });
    }

    /** Shows the ad in the container once it has loaded. */
    public void showAd(ViewGroup container) {
        this.container = container;
        if (loaded) {
            show();
        }
    }

    private void show() {
        container.addView(new ShownView(context, PLACEHOLDER_COLOR, this::present),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void present() {
        listener.onADPresent();
        listener.onADExposure();
        Handler handler = new Handler(Looper.getMainLooper());
        for (long left = COUNTDOWN_MILLIS; left > 0; left -= TICK_MILLIS) {
            long millisUntilFinished = left;
            handler.postDelayed(() -> listener.onADTick(millisUntilFinished), COUNTDOWN_MILLIS - left);
        }
        handler.postDelayed(listener::onADDismissed, COUNTDOWN_MILLIS);
    }
}

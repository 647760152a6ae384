// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): an interstitial, as a half-screen ad or a
// full-screen video. It never goes to a network: a load answers later on the main thread and fails an empty
// code id; showing it reports it opened and exposed. Clicks are the user's, not made up here.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private boolean showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(AdError.codeIdEmpty());
            } else {
                listener.onADReceive();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                showing = true;
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void close() {
        if (showing && listener != null) {
            showing = false;
            listener.onADClosed();
        }
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): never a network; it keeps the config that it is
// given at init and reports start on the main thread, failing an empty app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    static final String SDK_VERSION = "0.0.0-stand-in";
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId)) {
                callback.fail(4000, "app id is empty");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The update carries only personalisation data, which changes nothing about the plain placeholders. */
    public static void updateAdConfig(TTAdConfig update) {
    }

    /** The SDK answers later, on the main thread. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}

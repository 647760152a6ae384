// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): never a network; the SDK's entry point for loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSDKVersion() {
        return TTAdSdk.SDK_VERSION;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads no device data, so it has no permission to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}

// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): init keeps the app id that it is given and
// throws for an empty one.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("app id is empty");
        }
        GDTAdSdk.appId = appId;
    }
}

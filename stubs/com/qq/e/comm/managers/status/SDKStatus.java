// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): the SDK's version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}

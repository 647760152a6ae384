// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): the app's global settings. It
// serves only plain placeholders, which none of them changes, so it keeps none.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
    }

    public static void setPersonalizedState(int personalizedState) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> agreeReadPrivacyInfo) {
    }

    public static void setAgreePrivacyStrategy(boolean agreePrivacyStrategy) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enableCollectAppInstallStatus) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> convOptimizeInfo) {
    }
}

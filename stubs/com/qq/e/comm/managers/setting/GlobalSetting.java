// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): the app's global settings, kept as given.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private static int channel;
    private static int personalizedState;
    private static Map<String, Boolean> agreeReadPrivacyInfo;
    private static boolean agreePrivacyStrategy;
    private static boolean enableCollectAppInstallStatus;
    private static Map<String, Boolean> convOptimizeInfo;

    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setPersonalizedState(int personalizedState) {
        GlobalSetting.personalizedState = personalizedState;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> agreeReadPrivacyInfo) {
        GlobalSetting.agreeReadPrivacyInfo = agreeReadPrivacyInfo;
    }

    public static void setAgreePrivacyStrategy(boolean agreePrivacyStrategy) {
        GlobalSetting.agreePrivacyStrategy = agreePrivacyStrategy;
    }

    public static void setEnableCollectAppInstallStatus(boolean enableCollectAppInstallStatus) {
        GlobalSetting.enableCollectAppInstallStatus = enableCollectAppInstallStatus;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> convOptimizeInfo) {
        GlobalSetting.convOptimizeInfo = convOptimizeInfo;
    }
}

// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): never a network; the constants that the app passes.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    public enum RitScenes {
        HOME_SVIP_BONUS,
        CUSTOMIZE_SCENES
    }
}

// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): never a network; how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

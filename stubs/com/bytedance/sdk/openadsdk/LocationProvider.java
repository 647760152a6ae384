// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): never a network; a location that the app hands to it.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}

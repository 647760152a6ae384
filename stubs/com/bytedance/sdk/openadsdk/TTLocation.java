// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): never a network; a location given by latitude and longitude.
package com.bytedance.sdk.openadsdk;

public class TTLocation implements LocationProvider {
    private final double latitude;
    private final double longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

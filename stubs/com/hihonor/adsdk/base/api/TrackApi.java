// Stand-in for the Honor ad SDK (not served): TrackApi, only the members its callers use: the track-report channel (no network: its calls fail).
package com.hihonor.adsdk.base.api;

public class TrackApi {
    public TrackApi() {
    }
    public com.hihonor.adsdk.base.net.ApiCall<java.lang.String> request(java.lang.Object p0) {
        return new com.hihonor.adsdk.base.net.ApiCall<>();
    }
}

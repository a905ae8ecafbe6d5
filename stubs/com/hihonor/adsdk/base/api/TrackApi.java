// Stand-in for the Honor ad SDK (not served): TrackApi, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class TrackApi {
    public TrackApi() {
    }
    public void request(java.lang.Object p0) {
    }
}

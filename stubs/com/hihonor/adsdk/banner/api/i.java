// Stand-in for the Honor ad SDK (not served): i, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.banner.api;

public class i {
    public i() {
    }
    public static void q(com.hihonor.adsdk.banner.api.i p0) {
    }
}

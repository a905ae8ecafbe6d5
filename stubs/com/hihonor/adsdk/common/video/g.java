// Stand-in for the Honor ad SDK (not served): g, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class g {
    public g() {
    }
    public static void a(com.hihonor.adsdk.common.video.g p0) {
    }
}

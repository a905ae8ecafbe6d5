// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.n.k;

public class e {
    public e() {
    }
    public static void a(com.hihonor.adsdk.common.video.n.k.e p0, java.lang.String p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.n.a_2;

public class b {
    public b() {
    }
    public static void a(java.lang.String p0) {
    }
}

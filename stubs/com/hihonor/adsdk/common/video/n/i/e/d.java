// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.n.i.e;

public class d {
    public d() {
    }
    public static void a(com.hihonor.adsdk.common.video.n.i.e.d p0, android.content.Context p1, com.hihonor.adsdk.common.video.n.i.e.e p2, java.lang.String p3) {
    }
}

// Stand-in for the Honor ad SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exo.c;

public class c {
    public c() {
    }
    public static java.lang.Object b(android.content.Context p0, java.lang.String p1) {
        return null;
    }
    public static void a(com.hihonor.adsdk.common.video.exo.c.c p0) {
    }
}

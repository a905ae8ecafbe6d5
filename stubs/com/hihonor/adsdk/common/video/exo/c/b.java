// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exo.c;

public class b {
    public b() {
    }
    public static void G(com.hihonor.adsdk.common.video.exo.c.b p0, java.lang.Throwable p1) {
    }
    public static void F(com.hihonor.adsdk.common.video.exo.c.b p0, android.content.Context p1, java.lang.String p2) {
    }
}

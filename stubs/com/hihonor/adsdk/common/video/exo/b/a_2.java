// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exo.b;

public class a_2 {
    public a_2() {
    }
    public static void G(com.hihonor.adsdk.common.video.exo.b.a_2 p0, java.lang.Exception p1) {
    }
    public static void F(com.hihonor.adsdk.common.video.exo.b.a_2 p0, android.content.Context p1, java.lang.String p2) {
    }
}

// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exo;

public class a_2 {
    public a_2() {
    }
    public static void d(com.hihonor.adsdk.common.video.exo.a_2 p0, int p1, java.lang.String p2, int p3) {
    }
}

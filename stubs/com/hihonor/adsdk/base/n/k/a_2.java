// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.n.k;

public class a_2 {
    public a_2() {
    }
    public static void a(com.hihonor.adsdk.base.n.k.a_2 p0, com.hihonor.adsdk.base.dp.entity.AdTrack p1, boolean p2) {
    }
}

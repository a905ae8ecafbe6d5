// Stand-in for the Honor ad SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.n;

public class c {
    public c() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.n.c p0, java.util.List p1) {
        return null;
    }
    public static void a(com.hihonor.adsdk.base.n.c p0, com.hihonor.adsdk.base.dp.entity.AdTrack p1, java.lang.String p2, java.lang.String p3, com.hihonor.adsdk.base.bean.c p4) {
    }
    public static interface c_2 {
    }
}

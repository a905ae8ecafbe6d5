// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.o;

public class b {
    public b() {
    }
    public static void a(com.hihonor.adsdk.base.o.b p0, com.hihonor.adsdk.base.AdSlot p1, int p2, android.content.Context p3, com.hihonor.adsdk.base.bean.a_2 p4, com.hihonor.adsdk.base.bean.b p5, java.lang.String p6) {
    }
}

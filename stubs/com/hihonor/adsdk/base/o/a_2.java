// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.o;

public class a_2 {
    public a_2() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.o.a_2 p0, com.hihonor.adsdk.base.bean.a_2 p1, java.util.List p2) {
        return null;
    }
    public static void a(com.hihonor.adsdk.base.o.a_2 p0, com.hihonor.adsdk.base.AdSlot p1, com.hihonor.adsdk.base.bean.a_2 p2) {
    }
}

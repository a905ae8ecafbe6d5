// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.m;

public class a_2 {
    public a_2() {
    }
    public static void a(com.hihonor.adsdk.base.m.a_2 p0, boolean p1, int p2, int p3, java.lang.String p4) {
    }
    public static interface b {
    }
}

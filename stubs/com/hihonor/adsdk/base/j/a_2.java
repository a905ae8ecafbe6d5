// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.j;

public class a_2 {
    public a_2() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.j.a_2 p0, int p1) {
        return null;
    }
    public static void a(com.hihonor.adsdk.base.j.a_2 p0, java.util.List p1, java.lang.String p2) {
    }
}

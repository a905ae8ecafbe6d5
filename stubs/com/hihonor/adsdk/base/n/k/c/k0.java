// Stand-in for the Honor ad SDK (not served): k0, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.n.k.c;

public class k0 {
    public k0() {
    }
    public static void a(com.hihonor.adsdk.base.n.k.c.k0 p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.util.List p4) {
    }
}

// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.m.l;

public class a_2 {
    public a_2() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.m.l.a_2 p0, com.hihonor.adsdk.base.m.a_2.b p1, com.hihonor.adsdk.base.startapp.remote.b p2) {
        return null;
    }
}

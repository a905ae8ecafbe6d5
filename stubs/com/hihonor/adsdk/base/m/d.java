// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.m;

public class d {
    public d() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.m.d p0, com.hihonor.adsdk.base.m.a_2.b p1, com.hihonor.adsdk.base.startapp.remote.b p2) {
        return null;
    }
}

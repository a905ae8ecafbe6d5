// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.p;

public class e {
    public e() {
    }
    public static void a(com.hihonor.adsdk.base.p.e p0, com.hihonor.adsdk.base.p.g p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.q.z;

public class e {
    public e() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.q.z.e p0) {
        return null;
    }
}

// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.q.z;

public class d {
    public d() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.q.z.d p0) {
        return null;
    }
}

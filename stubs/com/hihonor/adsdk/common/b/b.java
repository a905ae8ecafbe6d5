// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.b;

public class b {
    public b() {
    }
    public static void hnadsa(java.lang.String p0, java.lang.Object p1) {
    }
}

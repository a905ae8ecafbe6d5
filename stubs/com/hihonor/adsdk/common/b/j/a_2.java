// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.b.j;

public class a_2 {
    public a_2() {
    }
    public static int a(java.io.File p0, java.io.File p1) {
        return 0;
    }
}

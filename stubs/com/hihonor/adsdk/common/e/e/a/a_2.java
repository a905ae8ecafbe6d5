// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.e.e.a;

public class a_2 {
    public a_2() {
    }
    public static java.lang.Object a(java.lang.Integer p0) {
        return null;
    }
}

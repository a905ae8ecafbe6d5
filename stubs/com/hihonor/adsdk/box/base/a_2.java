// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box.base;

public class a_2 {
    public a_2() {
    }
    public static void c(com.hihonor.adsdk.box.base.a_2 p0, com.hihonor.adsdk.box.BoxAdView p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.picturetextad.e;

public class a_2 {
    public a_2() {
    }
    public static void q(com.hihonor.adsdk.picturetextad.e.a_2 p0, com.hihonor.adsdk.base.api.BaseAd p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box.base;

public class d {
    public d() {
    }
    public static void a(com.hihonor.adsdk.box.base.d p0, com.hihonor.adsdk.base.api.BaseAd p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): f, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.banner.api;

public class f {
    public f() {
    }
    public static void d(com.hihonor.adsdk.banner.api.f p0, android.view.ViewGroup.MarginLayoutParams p1) {
    }
    public static void h(com.hihonor.adsdk.banner.api.f p0) {
    }
}

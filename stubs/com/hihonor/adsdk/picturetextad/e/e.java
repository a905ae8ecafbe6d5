// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.picturetextad.e;

public class e {
    public e() {
    }
    public static void l(com.hihonor.adsdk.picturetextad.e.e p0, android.view.ViewGroup.MarginLayoutParams p1) {
    }
    public static void g(com.hihonor.adsdk.picturetextad.e.e p0) {
    }
}

// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward.opt;

public class b {
    public b() {
    }
    public static void y(com.hihonor.adsdk.reward.opt.b p0, android.view.View p1, int p2, int p3) {
    }
    public static void x(android.widget.TextView p0, java.lang.String p1) {
    }
    public static void w(android.view.ViewGroup.MarginLayoutParams p0) {
    }
}

// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward.opt;

public class e {
    public e() {
    }
    public static void a(com.hihonor.adsdk.reward.opt.e p0) {
    }
    public static void c(com.hihonor.adsdk.reward.opt.e p0, android.view.ViewGroup.MarginLayoutParams p1) {
    }
    public static interface a_2 {
    }
}

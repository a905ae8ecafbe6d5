// Stand-in for the Honor ad SDK (not served): f, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward.opt;

public class f {
    public f() {
    }
    public static void x(com.hihonor.adsdk.reward.opt.f p0, android.graphics.Bitmap[] p1, int p2, int p3) {
    }
    public static void z(android.view.ViewGroup.MarginLayoutParams p0) {
    }
    public static boolean w(com.hihonor.adsdk.reward.opt.f p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}

// Stand-in for the Honor ad SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class c {
    public c() {
    }
    public static java.lang.Object c(com.hihonor.adsdk.base.widget.base.c p0, android.animation.ValueAnimator p1) {
        return null;
    }
}

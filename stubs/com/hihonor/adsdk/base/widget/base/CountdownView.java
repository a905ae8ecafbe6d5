// Stand-in for the Honor ad SDK (not served): CountdownView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class CountdownView extends android.widget.FrameLayout {
    public CountdownView(android.content.Context p0) {
        super(p0);
    }
    public static boolean a(com.hihonor.adsdk.base.widget.base.CountdownView p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}

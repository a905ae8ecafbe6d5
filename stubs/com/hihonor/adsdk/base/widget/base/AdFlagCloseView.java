// Stand-in for the Honor ad SDK (not served): AdFlagCloseView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class AdFlagCloseView extends android.widget.FrameLayout {
    public AdFlagCloseView(android.content.Context p0) {
        super(p0);
    }
    public android.view.View getIvClose() {
        return this;
    }
    public static void b(com.hihonor.adsdk.base.widget.base.AdFlagCloseView p0) {
    }
    public static boolean a(com.hihonor.adsdk.base.widget.base.AdFlagCloseView p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
    public void setDisableTouchDelegate(boolean p0) {
    }
}

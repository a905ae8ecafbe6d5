// Stand-in for the Honor ad SDK (not served): BaseAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class BaseAdView extends android.widget.FrameLayout {
    public BaseAdView(android.content.Context p0) {
        super(p0);
    }
    public static void a(com.hihonor.adsdk.base.widget.base.BaseAdView p0, android.content.res.Configuration p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): BaseAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class BaseAdView {
    public BaseAdView() {
    }
    public static void a(com.hihonor.adsdk.base.widget.base.BaseAdView p0, android.content.res.Configuration p1) {
    }
}

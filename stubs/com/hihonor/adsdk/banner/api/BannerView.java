// Stand-in for the Honor ad SDK (not served): BannerView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.banner.api;

public class BannerView extends android.widget.FrameLayout {
    public BannerView(android.content.Context p0) {
        super(p0);
    }
    public static void e(com.hihonor.adsdk.banner.api.BannerView p0) {
    }
}

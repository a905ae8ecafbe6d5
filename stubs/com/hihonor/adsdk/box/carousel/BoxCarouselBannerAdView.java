// Stand-in for the Honor ad SDK (not served): BoxCarouselBannerAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box.carousel;

public class BoxCarouselBannerAdView extends android.widget.FrameLayout {
    public BoxCarouselBannerAdView(android.content.Context p0) {
        super(p0);
    }
    public static void b(com.hihonor.adsdk.box.carousel.BoxCarouselBannerAdView p0) {
    }
}

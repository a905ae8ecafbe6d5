// Stand-in for the Honor ad SDK (not served): BoxCarouselBannerAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box.carousel;

public class BoxCarouselBannerAdView {
    public BoxCarouselBannerAdView() {
    }
    public static void b(com.hihonor.adsdk.box.carousel.BoxCarouselBannerAdView p0) {
    }
}

// Stand-in for the Honor ad SDK (not served): BaseSplashAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.splash.view;

public class BaseSplashAdView extends android.widget.FrameLayout {
    public BaseSplashAdView(android.content.Context p0) {
        super(p0);
    }
    public static interface c {
    }
}

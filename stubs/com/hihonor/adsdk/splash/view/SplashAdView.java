// Stand-in for the Honor ad SDK (not served): SplashAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.splash.view;

public class SplashAdView extends android.widget.FrameLayout {
    public SplashAdView(android.content.Context p0) {
        super(p0);
    }
    public java.lang.Object triggerClick(android.view.View p0, int p1) {
        return null;
    }
}

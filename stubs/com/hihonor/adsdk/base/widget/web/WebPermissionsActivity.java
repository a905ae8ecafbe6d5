// Stand-in for the Honor ad SDK (not served): WebPermissionsActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.web;

public class WebPermissionsActivity extends android.app.Activity {
    public WebPermissionsActivity() {
    }
    public static void launch(com.hihonor.adsdk.base.api.BaseAd p0, int p1) {
    }
    public static com.hihonor.adsdk.base.widget.web.WebPermissionsActivity a(com.hihonor.adsdk.base.widget.web.WebPermissionsActivity p0, android.animation.ValueAnimator p1) {
        return null;
    }
}

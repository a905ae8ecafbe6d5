// Stand-in for the Honor ad SDK (not served): WebCommonActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.web;

public class WebCommonActivity extends android.app.Activity {
    public WebCommonActivity() {
    }
    public static void e(com.hihonor.adsdk.base.widget.web.WebCommonActivity p0, android.view.View p1) {
    }
}

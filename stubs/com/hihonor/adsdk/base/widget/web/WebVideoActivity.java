// Stand-in for the Honor ad SDK (not served): WebVideoActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.web;

public class WebVideoActivity extends android.app.Activity {
    public WebVideoActivity() {
    }
}

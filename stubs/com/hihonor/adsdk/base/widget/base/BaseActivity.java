// Stand-in for the Honor ad SDK (not served): BaseActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class BaseActivity extends android.app.Activity {
    public BaseActivity() {
    }
    public android.view.Window getWindow() {
        return null;
    }
    public void finish() {
    }
    public void initPage(android.os.Bundle p0) {
    }
}

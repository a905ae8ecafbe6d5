// Stand-in for the Honor ad SDK (not served): BaseActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class BaseActivity {
    public BaseActivity() {
    }
    public java.lang.Object getIntent() {
        return null;
    }
    public android.view.Window getWindow() {
        return null;
    }
    public void finish() {
    }
    public void initPage(android.os.Bundle p0) {
    }
}

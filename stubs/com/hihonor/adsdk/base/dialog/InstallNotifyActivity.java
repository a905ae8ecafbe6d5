// Stand-in for the Honor ad SDK (not served): InstallNotifyActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.dialog;

public class InstallNotifyActivity extends android.app.Activity {
    public InstallNotifyActivity() {
    }
    public static void b(com.hihonor.adsdk.base.dialog.InstallNotifyActivity p0, android.view.View p1) {
    }
}

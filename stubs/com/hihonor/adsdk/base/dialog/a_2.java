// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.dialog;

public class a_2 {
    public a_2() {
    }
    public static void a(com.hihonor.adsdk.base.dialog.a_2 p0, android.widget.PopupWindow.OnDismissListener p1, int p2, long p3, int p4) {
    }
}

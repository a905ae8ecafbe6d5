// Stand-in for the Honor ad SDK (not served): DateFlowTipActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.dialog;

public class DateFlowTipActivity extends android.app.Activity {
    public DateFlowTipActivity() {
    }
    public static com.google.android.exoplayer2.upstream.DataSource b(com.hihonor.adsdk.base.dialog.DateFlowTipActivity p0, com.hihonor.adsdk.base.n.j.d.v1.a_2 p1, android.content.DialogInterface p2, int p3) {
        return null;
    }
    public static void a(com.hihonor.adsdk.base.dialog.DateFlowTipActivity p0, com.hihonor.adsdk.base.n.j.d.v1.a_2 p1, android.content.DialogInterface p2, int p3) {
    }
    public static void c(com.hihonor.adsdk.base.dialog.DateFlowTipActivity p0, android.content.DialogInterface p1) {
    }
    public static interface b {
    }
}

/*
 * Dialog click handler that passes each click, with the dialog and button index, to one of two
 * static handlers on the tip activity; the mode fixed at construction picks which one.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.adsdk.base.dialog.DateFlowTipActivity;
import com.hihonor.adsdk.base.n.j.d.v1.a_2;

public final class DateFlowClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DateFlowTipActivity activity;
    public final a_2 dialogAd;

    public DateFlowClickListener(DateFlowTipActivity activity, a_2 ad, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialogAd = ad;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentMode = this.mode;
        a_2 adContext = this.dialogAd;
        DateFlowTipActivity act = this.activity;

        // Mode 0 goes to b; every other mode value, not just 1, goes to a.
        if (currentMode == 0) {
            DateFlowTipActivity.b(act, adContext, dialogInterface, i);
        } else {
            DateFlowTipActivity.a(act, adContext, dialogInterface, i);
        }
    }
}

/*
 * Handles a click by starting payment on the recharge activity and then dismissing the deal
 * dialog, so payment begins before the dialog closes.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;

public final class VipRechargeClickListener implements View.OnClickListener {

    public final VipDealDialog dialog;
    public final VipRechargeActivity activity;

    public VipRechargeClickListener(VipRechargeActivity actvity, VipDealDialog dialog) {
        this.dialog = dialog;
        this.activity = actvity;
    }

    @Override
    public void onClick(View v) {
        int defaultIndex = VipRechargeActivity.defaultIndex;

        activity.startPay();
        dialog.dismiss();
    }
}

/*
 * Makes the payment-method list single-select: a tapped row becomes the only clicked entry, and
 * its pay type is stored on VipRechargeActivity.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.pay.PayRechargeWay;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;

import java.util.ArrayList;

public final class RechargeWayClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final VipRechargeActivity activity;

    public RechargeWayClickListener(VipRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Clearing every entry first keeps at most one row marked.
        for (PayRechargeWay entity : (ArrayList<PayRechargeWay>) activity.payTypeList) {
            entity.setClicked(false);
        }
        // Position i must be a valid index in payTypeList. Both payType and defaultPayType then
        // take the chosen type.
        PayRechargeWay data = (PayRechargeWay) activity.payTypeList.get(i);
        data.setClicked(true);
        activity.payTypeAdapter.notifyDataSetChanged();
        activity.payType = data.getPay_type();
        activity.defaultPayType = data.getPay_type();
    }
}

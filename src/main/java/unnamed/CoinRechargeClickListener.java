/*
 * Item click handler for CallCoinActivity's payment method list that leaves exactly one method
 * marked. It clears the clicked flag on every entry in payTypeList and sets it on the tapped
 * position. It then redraws the whole adapter and stores that entry's pay_type in
 * activity.payType.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.pay.PayRechargeWay;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;

import java.util.ArrayList;

public final class CoinRechargeClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CallCoinActivity activity;

    public CoinRechargeClickListener(CallCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CallCoinActivity activity = this.activity;

        for (PayRechargeWay payRechargeWay : (ArrayList<PayRechargeWay>) activity.payTypeList) {
            payRechargeWay.setClicked(false);
        }

        // Position i is used directly as an index into payTypeList, so the adapter's positions
        // must match that list.
        PayRechargeWay selectedWay = (PayRechargeWay) activity.payTypeList.get(i);
        selectedWay.setClicked(true);
        activity.payTypeAdapter.notifyDataSetChanged();
        activity.payType = selectedWay.getPay_type();
    }
}

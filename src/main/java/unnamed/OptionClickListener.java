/*
 * Single-choice handler for the payment amount list. It clears every option's clicked flag, marks
 * the tapped option, redraws the whole list and passes the tapped option to showPayOption.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.pay.OptionMemu;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;

import java.util.ArrayList;

public final class OptionClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CallCoinActivity activity;
    public OptionClickListener(CallCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CallCoinActivity activity = this.activity;
        for (OptionMemu memu : (ArrayList<OptionMemu>) activity.payMoneyList) {
            memu.setClicked(false);
        }
        OptionMemu optionMemu = (OptionMemu) activity.payMoneyList.get(position);
        optionMemu.setClicked(true);

        // The whole list is refreshed because the previously selected row can be anywhere in it.
        activity.payMoneyAdapter.notifyDataSetChanged();
        activity.showPayOption(optionMemu);
    }
}

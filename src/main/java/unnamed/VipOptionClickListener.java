/*
 * Makes a tapped VIP option the only selected one. It clears every option's clicked flag, marks
 * the tapped one and refreshes the adapter. It then passes the option to the activity and stores
 * the option's key as monthCount.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.vip.VipOptionMemu;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;

import java.util.ArrayList;

public final class VipOptionClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VipRechargeActivity activity;

    public VipOptionClickListener(VipRechargeActivity vipRechargeActivity) {
        this.activity = vipRechargeActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VipRechargeActivity vipRechargeActivity = this.activity;
        // Clearing all flags first keeps exactly one option marked; payList must be an ArrayList,
        // and position i must be within it.
        for (VipOptionMemu option : (ArrayList<VipOptionMemu>) vipRechargeActivity.payList) {
            option.setClicked(false);
        }
        VipOptionMemu vipOptionMemu = (VipOptionMemu) vipRechargeActivity.payList.get(i);
        vipOptionMemu.setClicked(true);
        vipRechargeActivity.payAdapter.notifyDataSetChanged();
        vipRechargeActivity.selectVipOption(vipOptionMemu);
        vipRechargeActivity.monthCount = vipOptionMemu.getKey();
    }
}

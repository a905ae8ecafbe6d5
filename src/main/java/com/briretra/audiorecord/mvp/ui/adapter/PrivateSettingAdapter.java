/*
 * Binds private-setting rows, each with a title, a note, a switch that shows the item's open
 * state, an optional group name above it and an optional divider below it. Every bind attaches a
 * new MultiTypeHolder as the switch listener, built with the value 9, this adapter, the item and
 * the holder, so the listener always refers to the row's current item. clearOpenState turns every
 * open item off and redraws only those rows.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.PrivateRecordBean;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.widget.SwitchButton;

import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.MultiTypeHolder;

/**
 * 私密设置 适配器
 */
public class PrivateSettingAdapter extends BaseQuickAdapter<PrivateRecordBean, BaseViewHolder> {

    public PrivateSettingAdapter(int layoutId, List<PrivateRecordBean> data) {
        super(layoutId, data);
    }

    public ActionDispatcher changeListener;

    @Override
    public final void convert(BaseViewHolder helper, final PrivateRecordBean item) {
        if (helper == null || item == null) {
            return;
        }
        TextView groupNameView = helper.getView(R.id.item_group_name);
        TextView titleView = helper.getView(R.id.item_title);
        TextView toastView = helper.getView(R.id.item_toast);
        final SwitchButton switchButton = helper.getView(R.id.item_switch);
        View mBotLine = helper.getView(R.id.item_bot_line);
        // An empty group name hides the group header, so only the first row of a group needs to
        // carry the name.
        String groupName = item.getGroupName();
        titleView.setText(item.getTitle());
        toastView.setText(item.getToast());
        switchButton.setChecked(item.isOpen());
        if (item.isNeedDivider()) {
            //下划线
            mBotLine.setVisibility(View.VISIBLE);
        } else {
            //下划线
            mBotLine.setVisibility(View.GONE);
        }
        if (TextUtil.isEmpty(groupName)) {
            //组名
            groupNameView.setVisibility(View.GONE);
        } else {
            //组名
            groupNameView.setVisibility(View.VISIBLE);
            groupNameView.setText(groupName);
        }
        // The listener is replaced on each bind. A recycled switch would otherwise keep a listener
        // built for the item it showed before.
        switchButton.setOnCheckedChangeListener(new MultiTypeHolder(9, this, item, helper));
    }

    /**
     * The data is changed before each notifyItemChanged, so the rebind shows the switch off. If
     * items 1 and 3 are open, exactly two rows are refreshed and the others stay as they are.
     */
    public final void clearOpenState() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isOpen()) {
                mData.get(i).setOpen(false);
                notifyItemChanged(i);
            }
        }
    }

}

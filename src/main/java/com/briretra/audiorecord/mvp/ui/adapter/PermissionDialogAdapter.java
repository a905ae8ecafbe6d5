/*
 * Binds rows for a permission request dialog, each with a name, a short note and a request label.
 * The label's background, color and text switch between the allowed and not-yet-allowed styles
 * according to the item's granted state.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.PermissionItem;

import java.util.List;

/**
 * @Description: 权限adapter
 */
public class PermissionDialogAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public PermissionDialogAdapter(int layoutId, List<PermissionItem> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final PermissionItem item) {
        helper.setText(R.id.permission_name, item.getName())
                .setText(R.id.permission_intro, item.getToast())
        ;

        final TextView reqView = helper.getView(R.id.permission_req);
        // All three of background, color and text are set in both branches, so a recycled label
        // never keeps the other state's style.
        if (item.isAgree()) {
            // 已经允许后 的文字状态
            reqView.setBackgroundResource(R.drawable.bg_shape_permission_req_sel);
            reqView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_B4B4B4));
            reqView.setText(mContext.getString(R.string.per_allowed));
        } else {
            // 没有允许后 的文字状态
            reqView.setBackgroundResource(R.drawable.bg_shape_permission_req);
            reqView.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_FFCC00));
            reqView.setText(mContext.getString(R.string.per_allow));
        }
    }

}

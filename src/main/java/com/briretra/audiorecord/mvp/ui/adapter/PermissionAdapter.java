/*
 * Binds permission rows that show each permission's name and note, plus a granted mark or a
 * pending state text. A group header is shown above the first row of each run of rows that share
 * the same sort value, so the list must already be ordered by sort for each group to get one
 * header.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.PermissionItem;

import java.util.List;

/**
 * @Description: 权限adapter
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public PermissionAdapter(int layoutId, List<PermissionItem> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final PermissionItem item) {
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_toast, item.getToast());

        final TextView stateView = helper.getView(R.id.item_state);
        final TextView topToastView = helper.getView(R.id.item_top_toast);
        final ImageView agreeView = helper.getView(R.id.item_agree);

        // A granted permission shows the check image. Any other permission shows the state text.
        if (item.isAgree()) {
            stateView.setVisibility(View.GONE);
            agreeView.setVisibility(View.VISIBLE);
        } else {
            stateView.setVisibility(View.VISIBLE);
            agreeView.setVisibility(View.GONE);
        }

        // 头标志
        int pos = helper.getAdapterPosition();
        // The first row has no previous row to compare with, so it always shows a header.
        if (pos == 0) {
            topToastView.setVisibility(View.VISIBLE);
            if (item.isAgree()) {
                topToastView.setText(mContext.getString(R.string.permission_opened));
            } else {
                topToastView.setText(mContext.getString(R.string.permission_wait_open));
            }
        } else {
            // A header appears only where the sort value changes from the row above. For sorts [1,
            // 1, 2] the headers show at positions 0 and 2. The header's text follows that row's
            // own granted state.
            if (mData.get(pos - 1).getSort() == item.getSort()) {
                topToastView.setVisibility(View.GONE);
            } else {
                topToastView.setVisibility(View.VISIBLE);
                if (item.isAgree()) {
                    topToastView.setText(mContext.getString(R.string.permission_opened));
                } else {
                    topToastView.setText(mContext.getString(R.string.permission_wait_open));
                }
            }

        }
    }

}

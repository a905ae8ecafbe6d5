/*
 * Binds rows for a choice prompt, each with a title, an optional intro line, an optional icon, a
 * chosen mark and a bottom divider. The public compact flag sets the row height, and the divider
 * is hidden on the last row so it does not sit under the list's end.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.PickInfo;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.List;

/**
 * 提示选择框 适配器
 */
public class PickAdapter extends BaseQuickAdapter<PickInfo, BaseViewHolder> {

    /**
     * When true, rows are 50 dp tall. When false, they are 63 dp. The flag is read on each bind,
     * so a change shows only on rows bound after it.
     */
    public boolean compact;

    public PickAdapter(int layoutId, List<PickInfo> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, PickInfo item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.pick_name, item.getTitle());
        RelativeLayout rootLayout = helper.getView(R.id.item_root_layout);
        ImageView vipView = helper.getView(R.id.pick_vip_view);
        ImageView clickView = helper.getView(R.id.pick_click);
        TextView intro = helper.getView(R.id.pick_intro);
        View line = helper.getView(R.id.pick_line);
        // The height is written into the root's existing layout params. setLayoutParams is then
        // called so the new height is laid out again, even on a recycled row.
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        if (compact) {
            lp.height = DisplayUtil.dip2px(mContext, 50);
        } else {
            lp.height = DisplayUtil.dip2px(mContext, 63);
        }
        rootLayout.setLayoutParams(lp);
        // An empty content hides the intro, so the row shows only the title.
        if (TextUtil.isEmpty(item.getContent())) {
            intro.setVisibility(View.GONE);
        } else {
            intro.setVisibility(View.VISIBLE);
            intro.setText(item.getContent());
        }
        // A resource id of 0 means no icon here, since Android never gives 0 to a real resource.
        if (item.getResId() == 0) {
            vipView.setVisibility(View.GONE);
        } else {
            vipView.setVisibility(View.VISIBLE);
            vipView.setImageResource(item.getResId());
        }

        if (item.isClicked()) {
            clickView.setVisibility(View.VISIBLE);
        } else {
            clickView.setVisibility(View.GONE);
        }
        // The divider is hidden only when the holder's position equals the last data index. In a
        // list of 3, the row at position 2 has no line.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Binds HomeEditType entries as tool tiles. A named entry shows its card with the name. An entry
 * whose name is empty shows only a line view in place of the card, so unnamed entries render as a
 * divider instead of a tile.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.HomeEditType;
import com.briretra.audiorecord.utils.TextUtil;
import com.zyp.cardview.YcCardView;

import java.util.List;

public class AudioToolsAdapter extends BaseQuickAdapter<HomeEditType, BaseViewHolder> {

    public AudioToolsAdapter(int layoutResId, @Nullable List<HomeEditType> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeEditType homeTabInfo) {
        if (holder == null || homeTabInfo == null)
            return;
        holder.setText(R.id.item_tool_name, homeTabInfo.getName());
        YcCardView toolCard = holder.getView(R.id.item_tool_card);
        View lineView = holder.getView(R.id.item_tool_line);
        // Both views are toggled in each branch, since a recycled holder may have shown the other
        // kind of entry.
        if (TextUtil.isEmpty(homeTabInfo.getName())) {
            lineView.setVisibility(View.VISIBLE);
            toolCard.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.GONE);
            toolCard.setVisibility(View.VISIBLE);
        }
    }
}

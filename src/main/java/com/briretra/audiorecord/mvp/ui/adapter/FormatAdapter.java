/*
 * Binds a list of FormatInfo entries into selectable format chips for a RecyclerView through
 * BaseQuickAdapter, which calls convert once for each bound row. Each row shows the entry's name,
 * shows a leading spacer only on the first row, and uses selected or normal styling based on the
 * item's clicked flag. The adapter keeps no selection state of its own, so callers change
 * isClicked on the items and refresh the rows to restyle them.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.FormatInfo;

import java.util.List;

public class FormatAdapter extends BaseQuickAdapter<FormatInfo,BaseViewHolder> {

    public FormatAdapter(int layoutResId, @Nullable List<FormatInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, FormatInfo item) {
        helper.setText(R.id.item_format_type, item.getName());
        View spaceView = helper.getView(R.id.item_space);
        TextView view = helper.getView(R.id.item_format_type);
        // Only position 0 gets the visible spacer. In a three-row list, for example, it appears
        // only before the first chip. Rows are recycled, so the else branch has to reset the
        // spacer to GONE.
        if (helper.getAdapterPosition() == 0){
            spaceView.setVisibility(View.VISIBLE);
        }else {
            spaceView.setVisibility(View.GONE);
        }
        // Each branch sets both the background and the text color, so a recycled view never keeps
        // the previous item's style.
        if (item.isClicked()){
            view.setBackgroundResource(R.drawable.bg_shape_language_item_sel);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA));
        }else {
            view.setBackgroundResource(R.drawable.bg_shape_language_item_nor);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_B3B3B3));
        }
    }
}

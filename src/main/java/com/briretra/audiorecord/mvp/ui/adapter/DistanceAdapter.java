/*
 * Binds PickInfo options as a list of choices, each row showing its title. The item's clicked flag
 * switches the text color between dark and light grey and the icon between selected and normal.
 * The flag is only read here, so choosing is done by whoever updates the items and refreshes the
 * list.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.PickInfo;

import java.util.List;

public class DistanceAdapter extends BaseQuickAdapter<PickInfo, BaseViewHolder> {


    public DistanceAdapter(int layoutResId, @Nullable List<PickInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, PickInfo item) {
        // A null holder or item leaves the row as it was.
        if (holder == null || item == null)
            return;

        TextView pickName = holder.getView(R.id.pick_name);
        ImageView pickClick = holder.getView(R.id.pick_click);
        pickName.setText(item.getTitle());
        if (item.isClicked()){
            pickName.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_333));
            pickClick.setImageResource(R.drawable.icon_pay_sel);
        }else {
            pickName.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_CBCBCB));
            pickClick.setImageResource(R.drawable.icon_pay_nor);
        }
    }
}

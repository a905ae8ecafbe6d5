/*
 * Shows a list of HzBean entries, each with a name and a check mark. The checked entry is marked
 * by icon visibility and a different text color. The constructor fixes the layout to item_hz and
 * is protected, so only subclasses or code in the same package can create the adapter.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.HzBean;

public class HomeHzAdapter extends BaseQuickAdapter<HzBean, BaseViewHolder> {

    protected HomeHzAdapter() {
        super(R.layout.item_hz);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, HzBean item) {
        TextView view = helper.getView(R.id.item_hz_name);
        ImageView checkView = helper.getView(R.id.item_hz_tag);
        view.setText(item.getName());
        if (item.isChecked()) {
            checkView.setVisibility(View.VISIBLE);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA));
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so names stay in the
            // same place whether or not they are checked.
            checkView.setVisibility(View.INVISIBLE);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_999));
        }
    }
}

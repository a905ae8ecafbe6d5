/*
 * Binds HomeEditType entries as menu tiles showing the name, an image loaded from the item's
 * resource id, and a corner badge chosen by state. State 1 shows the "new" badge, state 2 the
 * "hot" badge, and any other value hides the badge.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.HomeEditType;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class EditTypeAdapter extends BaseQuickAdapter<HomeEditType, BaseViewHolder> {

    public EditTypeAdapter(int layoutResId, @Nullable List<HomeEditType> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeEditType item) {
        helper.setText(R.id.item_edit_name, item.getName());

        ImageView itemLogo = helper.getView(R.id.item_edit_logo);

        MyImageLoader.loadImageNormal( item.getResId(), helper.getView(R.id.item_edit_view));
        // The default branch hides the badge, so a recycled tile that showed a badge is cleared
        // for an item with state 0.
        if (item.getState() == 1) {
            itemLogo.setImageResource(R.drawable.icon_menu_new);
            itemLogo.setVisibility(View.VISIBLE);
        } else if (item.getState() == 2) {
            itemLogo.setImageResource(R.drawable.icon_menu_hot);
            itemLogo.setVisibility(View.VISIBLE);
        } else {
            itemLogo.setVisibility(View.GONE);
        }

    }
}

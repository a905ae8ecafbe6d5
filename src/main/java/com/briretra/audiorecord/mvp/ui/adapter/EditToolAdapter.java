/*
 * Binds EditTool entries as tool buttons, each showing the item's title and the drawable named by
 * its resource id. Rows with a null holder or item are left unbound.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EditTool;

import java.util.List;

public final class EditToolAdapter extends BaseQuickAdapter<EditTool, BaseViewHolder> {

    public EditToolAdapter(int layoutResId, @Nullable List<EditTool> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, EditTool item) {
        if (holder == null || item == null)
            return;
        holder.setText(R.id.item_tool_name, item.getTitle());
        holder.setImageResource(R.id.item_tool_res, item.getResId());
    }
}

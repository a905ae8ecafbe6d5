/*
 * Binds tool entries into a list: each row gets the tool's name and an image that MyImageLoader
 * loads from the tool's resource id.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.ToolInfo;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class ToolAdapter extends BaseQuickAdapter<ToolInfo, BaseViewHolder> {

    /**
     * The caller picks the row layout, which must contain the tool name and tool image views
     * looked up in convert.
     */
    public ToolAdapter(int layoutResId,
                       @Nullable List<ToolInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable ToolInfo toolInfo) {
        holder.setText(R.id.item_tool_name, toolInfo.getName());
        ImageView imageView = holder.getView(R.id.item_tool_view);
        MyImageLoader.loadImageNormal(toolInfo.getResId(), imageView);

    }
}

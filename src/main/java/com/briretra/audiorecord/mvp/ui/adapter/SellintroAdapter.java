/*
 * Writes each string into the intro text view of its row, and skips a null holder or string.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;

import java.util.List;

//自定义介绍内容适配器
public class SellintroAdapter extends BaseQuickAdapter<String,
        BaseViewHolder> {


    /**
     * The caller picks the row layout; SellInfoAdapter passes the sell intro item layout, which
     * must hold the intro text view.
     */
    public SellintroAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable String info) {

        if (holder == null || info == null) return;

        holder.setText(R.id.item_intro_content, info);
    }
}

/*
 * Binds split data rows. It sends clicks on the close view through the base adapter's child-click
 * handling, and shows the left spacer only on the first row and the right spacer only on the last.
 * With one row, both spacers show.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.SplitData;

public class WaveAdapter extends BaseQuickAdapter<SplitData, BaseViewHolder> {

    protected WaveAdapter() {
        super(0);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable SplitData item) {
        // No handler is set here; close clicks reach whatever item child click listener the owner
        // sets on this adapter.
        holder.addOnClickListener(R.id.item_close);
        View leftSpace = holder.getView(R.id.item_left_space);
        View rightSpace = holder.getView(R.id.item_right_space);
        View waveFrame = holder.getView(R.id.item_wave_frame);
        View closeFrame = holder.getView(R.id.item_close);
        View midSpace = holder.getView(R.id.item_mid_space);
        // Both spacers get an explicit visibility, so a recycled holder drops spacers it showed at
        // the ends.
        if (holder.getAdapterPosition() == 0) {
            //第一个
            leftSpace.setVisibility(View.VISIBLE);
        } else {
            leftSpace.setVisibility(View.GONE);
        }

        if (holder.getAdapterPosition() == (getData().size() - 1)) {
            //最后一个
            rightSpace.setVisibility(View.VISIBLE);
        } else {
            rightSpace.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds voice content names into the fixed voice content row layout. A clicked item disables its
 * text view so the view draws its disabled state, and an unclicked item enables it again.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.VoiceBean;

import java.util.ArrayList;

public class VoiceContentAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {


    public VoiceContentAdapter(@Nullable ArrayList<VoiceBean> data) {
        super(R.layout.item_voice_content, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable VoiceBean item) {
        TextView textView = holder.getView(R.id.item_name);
        textView.setText(item.getName());
        // Enabled is set both ways, so a reused holder never stays disabled for an unclicked item.
        if (item.isClick()) {
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }
    }
}

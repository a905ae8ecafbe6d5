/*
 * Binds voice effect choices. Each row shows the effect name, an icon from the item's resource id,
 * and a selected mark only when the item's click flag is set. A null holder or item leaves the row
 * unbound.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.VoiceBeautifierInfo;

import java.util.List;

public final class VoiceBeautifierAdapter extends BaseQuickAdapter<VoiceBeautifierInfo, BaseViewHolder> {

    public VoiceBeautifierAdapter(int layoutResId,
                                  @Nullable List<VoiceBeautifierInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable VoiceBeautifierInfo voiceBeautifierInfo) {
        if (null == holder || null == voiceBeautifierInfo) return;


        holder.setText(R.id.voice_name, voiceBeautifierInfo.getName());
        ImageView voiceView = holder.getView(R.id.voice_view);
        ImageView voiceClicked = holder.getView(R.id.voice_clicked);
        voiceView.setImageResource(voiceBeautifierInfo.getResId());
        // GONE, not INVISIBLE, so unselected rows give up the mark's space; it is set each bind
        // because holders are reused.
        voiceClicked.setVisibility(voiceBeautifierInfo.isClick() ? View.VISIBLE : View.GONE);

    }
}

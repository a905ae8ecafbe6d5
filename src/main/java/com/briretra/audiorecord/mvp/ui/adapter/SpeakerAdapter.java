/*
 * Binds speaker names into a list. Speakers whose click flag is set get the highlight text color
 * and the selected background, and the rest get the grey color and the normal background. Only the
 * row at adapter position 0 shows the left spacer view.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.SpeakerInfo;

public class SpeakerAdapter extends BaseQuickAdapter<SpeakerInfo, BaseViewHolder> {

    protected SpeakerAdapter() {
        super(0);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable SpeakerInfo speakerInfo) {

        TextView textView = holder.getView(R.id.people_man_text);
        View view = holder.getView(R.id.item_left_view);
        textView.setText(speakerInfo.getName());

        // Both branches set color and background, so a recycled holder keeps no look from another
        // speaker.
        if (speakerInfo.isClick()) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA));
            textView.setBackgroundResource(R.drawable.bg_shape_voice_sel);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_A0A0A0));
            textView.setBackgroundResource(R.drawable.bg_shape_voice_nor);
        }
        // Visibility is set either way, so a holder first bound at position 0 hides the spacer
        // when reused elsewhere.
        if (holder.getAdapterPosition() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}

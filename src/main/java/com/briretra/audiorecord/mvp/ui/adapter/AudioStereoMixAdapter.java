/*
 * Binds each WaveMixInfo of a stereo mix list, showing its type as the title, its total time as a
 * formatted duration and its name as scrolling text. The play button's click goes through the base
 * adapter's child-click listener. convert also fills an unset end time from the total and shows
 * the spacer view only above the first row.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.MarqueeTextView;

import java.util.List;

public class AudioStereoMixAdapter extends BaseQuickAdapter<WaveMixInfo, BaseViewHolder> {


    public AudioStereoMixAdapter(int layoutResId, @Nullable List<WaveMixInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, WaveMixInfo item) {
        helper.setText(R.id.stereo_mix_adapter_title, item.getType());
        // The total time is parsed with Long.parseLong here, so it must be a whole-number string.
        // A value like "1500.5" throws, unlike the float parse further down.
        helper.setText(R.id.item_audio_duration, mContext.getString(R.string.other_audio_duration, TimeUtils.toTime(Long.parseLong(item.getTotalTime()))));
        helper.setText(R.id.stereo_mix_adapter_audio_content, item.getName());
        MarqueeTextView audioContent = helper.getView(R.id.stereo_mix_adapter_audio_content);
        View line_space = helper.getView(R.id.item_space);
        ImageView imgPlay = helper.getView(R.id.stereo_mix_adapter_audio_play);
        if (item.isPlaying()) {
            audioContent.startMarquee();
            imgPlay.setImageResource(R.drawable.icon_mix_play_sel);
        } else {
            audioContent.stopMarquee();
            imgPlay.setImageResource(R.drawable.icon_mix_play);
        }
        helper.addOnClickListener(R.id.stereo_mix_adapter_audio_play);
        // An end time of 0 counts as unset and becomes the full total, so code that reads the item
        // later sees the whole clip. This row does not display it.
        if (item.getEndTime() == 0f) {
            item.setEndTime(Float.parseFloat(item.getTotalTime()));
        }
        // Both branches set visibility because a holder can move between position 0 and other
        // positions.
        if (helper.getAdapterPosition() == 0) {
            line_space.setVisibility(View.VISIBLE);
        } else {
            line_space.setVisibility(View.GONE);
        }
    }
}

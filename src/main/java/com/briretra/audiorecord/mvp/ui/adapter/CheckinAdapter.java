/*
 * Binds Music files in a check-in list, showing the name, duration, a format label taken from the
 * file extension, the formatted size and a selection icon. Items already checked in hide the
 * selection icon and show a checked-in tag instead. The others show the icon, set to selected or
 * normal by their clicked flag.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.List;

import unnamed.AudioPathUtils;

public class CheckinAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {


    public CheckinAdapter(@Nullable List<Music> data) {
        super(R.layout.item_list_checkin, data);


    }

    @Override
    public final void convert(BaseViewHolder helper, Music item) {
        String type;
        // When the path yields no extension, the format label falls back to "mp3".
        if (!TextUtil.isEmpty(AudioPathUtils.getFileExtension(item.getPath()))){
            type = AudioPathUtils.getFileExtension(item.getPath());
        }else {
            type = "mp3";
        }
        // At 3600000 ms (1 h) or more the pattern is HH:mm:ss, below that mm:ss, e.g. 90000 ms
        // gives "01:30".
        String timeItem =  AudioAdapter.formatDuration(item.getDuration());
        String sizeItem =  FileUtil.getFormatSize(item.getSize());
        helper.setText(R.id.item_audio_name, item.getName())
                .setText(R.id.item_audio_duration, timeItem)
                .setText(R.id.item_audio_format, type)
                .setText(R.id.item_audio_size, sizeItem);
        // Both drawables are set explicitly, so a recycled row loses the previous item's selection
        // look.
        if (item.isClicked()) {
            helper.setImageResource(R.id.item_audio_sel, R.drawable.icon_pay_sel);
        } else {
            helper.setImageResource(R.id.item_audio_sel, R.drawable.icon_pay_nor);
        }
        // setGone's boolean means visible. So a checked-in item hides item_audio_sel and shows the
        // checkout tag, and any other item does the reverse.
        if (item.isCheckined()) {
            helper.setGone(R.id.item_audio_sel,  false);
            helper.setGone(R.id.item_audio_checkout_tag, true);
        } else {
            helper.setGone(R.id.item_audio_sel, true);
            helper.setGone(R.id.item_audio_checkout_tag, false);
        }
    }
}

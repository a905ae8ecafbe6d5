/*
 * Binds rows for choosing recordings in the private space. Each row shows the title, duration,
 * file format, size and a selected or unselected icon. The layout is fixed in the constructor, so
 * callers pass only the data list.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.ArrayList;

import unnamed.AudioPathUtils;
import unnamed.MiscHelpers;

/**
 * 私密空间 录音选择列表 适配器
 */
public final class PrivateDirChooseAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    public PrivateDirChooseAdapter(ArrayList<AudioBean> data) {
        super(R.layout.item_list_checkin, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final AudioBean item) {
        String strSize, strDura;
        if (helper == null || item == null) {
            return;
        }

        // When the file path yields no extension, "mp3" is shown as the format.
        String formatStr = "mp3";
        if (!TextUtil.isEmpty(AudioPathUtils.getFileExtension(item.getFilePath()))) {
            formatStr = AudioPathUtils.getFileExtension(item.getFilePath());
        }

        // time_length is a string of the length in milliseconds, which is what formatDuration
        // expects. A value that is not a number throws NumberFormatException during the bind.
        long time = Long.parseLong(item.getTime_length());
        strDura = AudioAdapter.formatDuration(time);
        // A size made only of digits is parsed and formatted by FileUtil.getFormatSize. Any other
        // text is shown as it is.
        if (MiscHelpers.regexMatches("[0-9]+", item.getSize())) {
            strSize = FileUtil.getFormatSize(Double.parseDouble(item.getSize()));
        } else {
            strSize = item.getSize();
        }
        helper.setText(R.id.item_audio_name, item.getTitle())
                .setText(R.id.item_audio_duration, strDura)
                .setText(R.id.item_audio_format, formatStr)
                .setText(R.id.item_audio_size, strSize);

        // The selected icon follows isClick, and the unselected icon is set otherwise so a
        // recycled row does not keep a stale mark.
        if (item.isClick()) {
            helper.setImageResource(R.id.item_audio_sel, R.drawable.icon_pay_sel);
        } else {
            helper.setImageResource(R.id.item_audio_sel, R.drawable.icon_pay_nor);
        }
    }

}

/*
 * Handles a tap on an audio list row. It ignores rapid repeat taps, records the row as the
 * adapter's playing position, flips the item's click flag and asks the adapter to rebind only that
 * row so the new flag shows.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import unnamed.MiscUtils3;
import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.MiscHelpers;

public final class AudioClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final AudioBean audio;
    public final int position;

    public AudioClickListener(int position, AudioBean audio, AudioAdapter adapter) {
        this.position = position;
        this.audio = audio;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isFastClick(v))
            return; //目的是为了防抖

        //当前点击的位置
        adapter.playingPosition = position;
        MiscHelpers.logBuilder(adapter.playingPosition, new StringBuilder("弹窗播放：点击item位置："));
        //然后把激活状态改变了
        audio.setClick(!audio.isClick());
        adapter.notifyItemChanged(position);
    }
}

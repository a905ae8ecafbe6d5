/*
 * Click handler that starts playback for one row. It stores the row index as the adapter's playing
 * position, logs it, and hands the holder and bean to AudioAdapter.playAudio.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.MiscHelpers;
import unnamed.MiscUtils3;

// 弹窗播放的点击事件监听器
public final class PlayClickListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public PlayClickListener(int position, AudioBean bean, AudioAdapter.AudioViewHolder viewHolder, AudioAdapter adapter) {
        this.position = position;
        this.viewHolder = viewHolder;
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A true result from MiscUtils3.allowClick(view) drops the click before any state changes.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        adapter.playingPosition = position;

        MiscHelpers.logBuilder(adapter.playingPosition, new StringBuilder("弹窗播放：点击item位置："));

        // playAudio gets the playingPosition just stored, which equals this listener's bind-time
        // position.
        adapter.playAudio(viewHolder, bean, adapter.playingPosition);
    }
}

/*
 * Click handler that marks a row as the playing row and its rowView as the trigger view, then
 * hands playback to the adapter callback's onPlayClick together with the adapter's listMode.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.AudioActionCallback;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;

// 弹窗播放项点击事件监听器
public final class PlayItemClickListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public PlayItemClickListener(int position, AudioBean bean, AudioAdapter.AudioViewHolder viewHolder, AudioAdapter adapter) {
        this.position = position;
        this.viewHolder = viewHolder;
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // If MiscUtils3.allowClick(view) returns true, the click ends here.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        int pos = position;
        this.adapter.playingPosition = pos;

        MiscHelpers.logBuilder(pos, new StringBuilder("弹窗播放：点击item位置："));

        // triggerView is set before the callback runs, so the callback can already read it.
        this.adapter.triggerView = viewHolder.rowView;

        // With no callback set, the position and trigger view are still updated but nothing plays.
        AudioActionCallback localListener = adapter.itemListener;
        if (localListener != null) {
            localListener.onPlayClick(bean, pos, adapter.listMode);
        }
    }
}

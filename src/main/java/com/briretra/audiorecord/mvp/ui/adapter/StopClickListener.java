/*
 * Stop handler for a row. It closes the row, restores the play icon, marks the adapter as not
 * playing and resets its playing views. If the shared player was prepared, it also pauses it,
 * stops its timers, sends audio_stop and restores the volume.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.MediaPlayerWrapper;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;

public final class StopClickListener implements View.OnClickListener {
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final AudioAdapter adapter;

    public StopClickListener(int pos, AudioBean audioBean, AudioAdapter.AudioViewHolder holder, AudioAdapter audioAdapter) {
        position = pos;
        bean = audioBean;
        viewHolder = holder;
        adapter = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        // If MiscUtils3.allowClick(view) returns true, nothing is stopped.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        adapter.playingPosition = position;

        MiscHelpers.logBuilder(adapter.playingPosition, new StringBuilder("弹窗播放：点击item位置："));

        // Closing the bean and setting openPosition to -1 leaves no row marked open.
        bean.setOpen(false);
        adapter.openPosition = -1;

        final AudioAdapter.AudioViewHolder holder = viewHolder;
        // 隐藏暂停图标，显示播放图标
        ImageView playIcon = holder.playView;
        ImageView pauseIcon = holder.pauseView;
        playIcon.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(View.GONE);
        // The hidden pause view is set back to the pause image, so it shows the playing look the
        // next time it becomes visible.
        pauseIcon.setImageResource(R.drawable.icon_edit_pause);
        // notifyItemChanged rebinds the row at playingPosition, which is the position just stored.
        adapter.notifyItemChanged(adapter.playingPosition);

        adapter.isPlaying = false;
        // The title animation is paused whether or not the player was prepared.
        holder.nameView.pauseAnimation();
        adapter.updatePlayingState(adapter.playingPosition, "点击停止", adapter.isPlaying);
        // The static reset runs after updatePlayingState has reported the stopped state.
        AudioAdapter.resetPlayingView(adapter, false);

        MediaPlayerWrapper playerHandle = adapter.audioPlayer;
        // An unprepared player is left alone, so no stop event is sent and no volume is restored
        // when nothing was loaded.
        if (playerHandle.prepared) {
            playerHandle.pauseAndStopTimers();
            NetworkUtils.sendEvent("audio_stop");
            adapter.restoreVolume();
        }
    }
}

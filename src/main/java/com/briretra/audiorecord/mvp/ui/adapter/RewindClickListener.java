/*
 * Rewind click handler for a row. It records the row as playing, then moves the shared player
 * 15000 units back from stateCode, never below zero.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.ToastUtil;

import unnamed.MiscHelpers;
import unnamed.MiscUtils3;

public final class RewindClickListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter adapter;

    public RewindClickListener(AudioAdapter audioAdapter, int pos) {
        position = pos;
        adapter = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        // If MiscUtils3.allowClick(view) returns true, neither the position nor the seek state
        // changes.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        int pos = position;
        this.adapter.playingPosition = pos;

        MiscHelpers.logBuilder(pos, new StringBuilder("弹窗播放：点击item位置："));

        // While nothing is playing, a toast asks the user to start playback and stateCode is left
        // as it is.
        boolean isPlaying = this.adapter.isPlaying;
        if (!isPlaying) {
            ToastUtil.s(this.adapter.context.getString(R.string.toast_audio_need_play));
            return;
        }

        AudioAdapter idAdapter = this.adapter;
        // Example: a stateCode of 10000 minus 15000 gives -5000, which is clamped to 0, so seekTo
        // never gets a negative value.
        idAdapter.stateCode -= 15000;
        if (idAdapter.stateCode < 0) {
            idAdapter.stateCode = 0;
        }
        this.adapter.audioPlayer.seekTo(idAdapter.stateCode);
    }
}

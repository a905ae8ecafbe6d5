/*
 * Play/pause toggle for an audio row. It flips the adapter's isPlaying flag and the pause icon,
 * reports the new state through updatePlayingState, then pauses or starts the shared player and
 * the title animation.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.R;

import unnamed.MediaPlayerWrapper;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;

public final class PauseToggleListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final AudioAdapter adapter;

    public PauseToggleListener(AudioAdapter audioAdapter, int pos, AudioAdapter.AudioViewHolder holder) {
        position = pos;
        viewHolder = holder;
        adapter = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        AudioAdapter audioAdapter = this.adapter;
        MediaPlayerWrapper adAudioPlayer = audioAdapter.audioPlayer;

        // When MiscUtils3.allowClick(view) returns true, nothing changes, not even
        // playingPosition.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        audioAdapter.playingPosition = position;

        MiscHelpers.logBuilder(audioAdapter.playingPosition, new StringBuilder("弹窗播放：点击item位置："));

        // The icon shows the action of the next tap: the play image after pausing, the pause image
        // after resuming.
        if (audioAdapter.isPlaying) {
            audioAdapter.isPlaying = false;
            viewHolder.pauseView.setImageResource(R.drawable.icon_edit_play);
        } else {
            audioAdapter.isPlaying = true;
            viewHolder.pauseView.setImageResource(R.drawable.icon_edit_pause);
        }

        audioAdapter.updatePlayingState(audioAdapter.playingPosition, "点击暂停", audioAdapter.isPlaying);

        // This branch reads the player's own isPlaying, not the adapter flag that was just flipped
        // above.
        if (adAudioPlayer.isPlaying()) {
            adAudioPlayer.pause();
            // Only a pause sends the audio_pause event; a start sends none.
            NetworkUtils.sendEvent("audio_pause");
            viewHolder.nameView.pauseAnimation();
        } else {
            adAudioPlayer.start();
            viewHolder.nameView.resumeAnimation();
        }
    }
}

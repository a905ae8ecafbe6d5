/*
 * Drives seeking for one audio row's SeekBar. Every progress change is written to the adapter's
 * shared stateCode and swaps the thumb drawable. Starting a drag makes this row the adapter's
 * playing row: the adapter's playing views are pointed at this holder, the player is paused or
 * prepared, and the play icon is shown with isPlaying false. Releasing the drag seeks to stateCode
 * and marks playback as running, unless recording is active, in which case progress resets to
 * zero. The callbacks share stateCode, so the seek target is the last progress seen before
 * release.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import unnamed.MediaPlayerWrapper;
import unnamed.MiscHelpers;
import unnamed.RecordManager;

// 拖动监听器，当用户拖动SeekBar时调用相应的拖动事件处理
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public SeekBarListener(int position, AudioBean bean, AudioAdapter.AudioViewHolder viewHolder, AudioAdapter adapter) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean isUser) {
        Context contextRef = this.adapter.context;
        // isUser is not checked, so progress set from code also overwrites stateCode.
        this.adapter.stateCode = progress;

        // Progress 0 uses the normal thumb; any other value uses the selected thumb.
        if (progress == 0) {
            viewHolder.progressBar.setThumb(ContextCompat.getDrawable(contextRef, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            viewHolder.progressBar.setThumb(ContextCompat.getDrawable(contextRef, R.drawable.icon_t2a_seekbar_thumb_sel));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        MediaPlayerWrapper audioPlayer = this.adapter.audioPlayer;

        int pos = this.position;
        this.adapter.playingPosition = pos;

        MiscHelpers.logBuilder(this.adapter.playingPosition, new StringBuilder("弹窗播放：点击item位置："));

        // While recording (recordState 1), a drag start only records the position and skips all
        // player setup; onStopTrackingTouch then shows a toast and resets.
        if (RecordManager.recordState == 1) {
            return;
        }
        this.adapter.playSource = "";
        this.adapter.playingBean = this.bean;
        this.adapter.playRequested = true;

        final AudioAdapter.AudioViewHolder holder = this.viewHolder;

        final ImageView stopIcon = holder.stopView;
        final ImageView playIcon = holder.pauseView;

        // The holder's stop view is handed to the adapter as its playing icon.
        adapter.setPlayingIcon(stopIcon);

        this.adapter.needsRefresh = true;

        // These adapter fields are repointed at this holder's views, so adapter-level playback
        // updates reach this row.
        this.adapter.playingSeekBar = holder.progressBar;
        this.adapter.playingStartTime = holder.startTimeView;
        this.adapter.playingTitleView = holder.nameView;
        this.adapter.playingIconView = playIcon;
        this.adapter.loadingView = holder.loadingView;

        // A prepared player is only paused; otherwise the clip is prepared from its local file,
        // from a downloaded temp copy, or from its URL.
        if (audioPlayer.prepared) {
            audioPlayer.pause();
        } else {
            try {
                // time_length must be an integer string; if parsing fails, preparation is skipped
                // and the too-long toast is shown.
                this.adapter.playingDuration = Integer.parseInt(this.bean.getTime_length());

                if (TextUtil.isEmpty(this.bean.getFilePath())) {
                    String type = this.bean.getType();
                    // With no local path, a bean of type AAC or record type 1 is first downloaded
                    // to a temp file; any other bean is prepared from getAudioUrl.
                    if ("AAC".equals(type) || "1".equals(this.bean.getRecordType())) {
                        this.adapter.adsLoaded = true;
                        this.adapter.downloadTempForPlay(this.bean, pos);
                    } else {
                        audioPlayer.prepareAsyncPlayback(this.bean.getAudioUrl());
                    }
                } else {
                    audioPlayer.prepareSync(this.bean.getFilePath());
                }
            } catch (NumberFormatException e) {
                ToastUtil.s(this.adapter.context.getString(R.string.toast_play_fail_too_long));
            }
        }

        // These icon changes and isPlaying = false run whether preparation succeeded or threw.
        holder.playView.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setImageResource(R.drawable.icon_edit_play);

        this.adapter.isPlaying = false;
        this.adapter.updatePlayingState(this.adapter.playingPosition, "进度条拖动中", false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int recordState = RecordManager.recordState;
        MediaPlayerWrapper audioPlayer = this.adapter.audioPlayer;

        // Recording blocks playback: progress and stateCode are reset to 0 and the player is left
        // untouched.
        if (recordState == 1) {
            ToastUtil.s(this.adapter.context.getString(R.string.toast_recording_cannot_play));
            seekBar.setProgress(0);
            this.adapter.stateCode = 0;
            return;
        }

        // After release, the pause icon is shown because playback counts as running from here on.
        this.adapter.needsRefresh = false;
        this.viewHolder.pauseView.setImageResource(R.drawable.icon_edit_pause);
        this.adapter.isPlaying = true;
        this.adapter.updatePlayingState(this.adapter.playingPosition, "进度条停止拖动", true);
        // The seek uses stateCode as last set by onProgressChanged, e.g. a drag released at 30000
        // seeks to 30000.
        audioPlayer.seekTo(this.adapter.stateCode);

        MiscHelpers.logBuilder(this.adapter.stateCode, new StringBuilder("mSeekProgress=="));
    }
}

/*
 * Fast-forward click handler for an audio row. It records the row as the adapter's playing
 * position, then moves the shared player 15000 units ahead of stateCode, capped at the clip's
 * length.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.nodoubleclick.AntiShake;

public final class ForwardClickListener implements View.OnClickListener {
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public ForwardClickListener(int pos, AudioBean audioBean, AudioAdapter audioAdapter) {
        position = pos;
        bean = audioBean;
        adapter = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        int pos = position;
        // playingPosition is set and logged before the anti-shake check, so even a rejected click
        // changes it.
        this.adapter.playingPosition = pos;

        String logMessage = "弹窗播放：点击item位置：" + pos;
        LogUtil.e(logMessage);

        if (AntiShake.check(view.getId())) {
            return;
        }

        // While the adapter is not playing, a toast asks the user to start playback and no seek
        // happens.
        if (!this.adapter.isPlaying) {
            ToastUtil.s(this.adapter.context.getString(R.string.toast_audio_need_play));
            return;
        }

        // time_length must parse as a long; otherwise Long.parseLong throws NumberFormatException
        // here.
        long duration = Long.parseLong(this.bean.getTime_length());
        AudioAdapter audioAdapter = this.adapter;
        // stateCode is compared directly with the duration, e.g. 50000 + 15000 = 65000, which
        // becomes 60000 for a clip whose time_length is 60000.
        audioAdapter.stateCode += 15000;
        if (audioAdapter.stateCode > duration) {
            audioAdapter.stateCode = (int) duration;
        }
        this.adapter.audioPlayer.seekTo(audioAdapter.stateCode);
    }
}

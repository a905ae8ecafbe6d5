// Part of the audio-editor UI kit's export screen that the bundled code lacks (not served): the
// progress tick (message 1000) of the exported file's preview. Each tick shows the player's
// position on the seek bar and the time views and comes back after the screen's interval while
// the player plays.
package com.huawei.hms.audioeditor.ui.editor.export;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

class ChannelUtil extends Handler {
    private final WeakReference<AudioExportActivity> activityRef;

    ChannelUtil(AudioExportActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        AudioExportActivity activity = activityRef.get();
        if (msg.what != 1000 || activity == null) {
            return;
        }
        MediaPlayer player = AudioExportActivity.getMediaPlayer(activity);
        if (player == null || !AudioExportActivity.isPlayerPrepared(activity) || !player.isPlaying()) {
            return;
        }
        int position = AudioExportActivity.setPlaybackPosition(activity, player.getCurrentPosition());
        AudioExportActivity.getSeekBar(activity).setProgress(position);
        AudioExportActivity.showPlaybackTime(activity, position);
        sendEmptyMessageDelayed(1000, AudioExportActivity.getProgressInterval(activity));
    }
}

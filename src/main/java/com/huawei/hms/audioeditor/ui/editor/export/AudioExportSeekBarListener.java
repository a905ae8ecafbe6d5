/*
 * Lets the user scrub the export preview with the seek bar and sends each gesture to whichever
 * backend is active: the activity's MediaPlayer when one exists, otherwise the editor timeline. A
 * drag runs in three steps. onStartTrackingTouch pauses playback and clears pending message 1000,
 * onProgressChanged seeks, and onStopTrackingTouch resumes and requeues message 1000 after the
 * activity's progress interval. The activity's preview started and paused flags are updated only
 * on the timeline path.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

class AudioExportSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioExportActivity activity;

    public AudioExportSeekBarListener(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as those from the play callback, arrive with
        // fromUser false and are ignored. Playback updates therefore never turn back into seeks.
        if (fromUser) {
            if (AudioExportActivity.getMediaPlayer(activity) != null) {
                // Seeking is skipped while the player is unprepared, but the time label and bar
                // below still follow the finger.
                if (AudioExportActivity.isPlayerPrepared(activity)) {
                    AudioExportActivity.getMediaPlayer(activity).seekTo(progress);
                }
            } else {
                AudioExportActivity.setPreviewStarted(activity, true);
                AudioExportActivity.setPreviewPaused(activity, false);
                HuaweiAudioEditor.getInstance().seekTimeLine(progress);
            }
            AudioExportActivity.showPlaybackTime(activity, (long) progress);
            AudioExportActivity.getSeekBar(activity).setProgress(progress);
            AudioExportActivity.getPlayStatusView(activity).setSelected(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (AudioExportActivity.getMediaPlayer(activity) != null) {
            if (AudioExportActivity.isPlayerPrepared(activity)) {
                AudioExportActivity.getMediaPlayer(activity).pause();
            }
            if (AudioExportActivity.getProgressHandler(activity) != null) {
                // Clears any queued message 1000 so it does not fire while the thumb is being
                // dragged.
                AudioExportActivity.getProgressHandler(activity).removeMessages(1000);
            }
        } else {
            AudioExportActivity.setPreviewStarted(activity, true);
            AudioExportActivity.setPreviewPaused(activity, true);
            HuaweiAudioEditor.getInstance().pauseTimeLine();
        }
        AudioExportActivity.getPlayStatusView(activity).setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioExportActivity.getMediaPlayer(activity) != null) {
            if (AudioExportActivity.isPlayerPrepared(activity)) {
                AudioExportActivity.getMediaPlayer(activity).start();
                if (AudioExportActivity.getProgressHandler(activity) != null) {
                    // Removing before resending leaves exactly one message 1000 queued, however
                    // many drags have ended.
                    AudioExportActivity.getProgressHandler(activity).removeMessages(1000);
                    AudioExportActivity.getProgressHandler(activity)
                        .sendEmptyMessageDelayed(1000,
                            AudioExportActivity.getProgressInterval(activity));
                }
            } else {
                // An unprepared player is prepared from the activity's file path instead of being
                // started.
                AudioExportActivity.preparePlayer(activity, AudioExportActivity.getFilePath(activity));
            }
        } else {
            AudioExportActivity.setPreviewStarted(activity, true);
            AudioExportActivity.setPreviewPaused(activity, false);
            // Resumes timeline playback from the released thumb position up to the timeline's end
            // time.
            HuaweiAudioEditor.getInstance()
                .playTimeLine(seekBar.getProgress(), AudioExportActivity.getTimeLine(activity).getEndTime());
        }
        AudioExportActivity.getPlayStatusView(activity).setSelected(true);
    }
}

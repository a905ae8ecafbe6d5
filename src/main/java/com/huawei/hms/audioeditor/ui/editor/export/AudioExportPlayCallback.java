/*
 * Relays the audio editor's playback events to the export screen and always switches to the UI
 * thread before it touches any view. Stop, finish and failure events are each wrapped in a
 * PlaybackRunnable with an action code (0, 1 or 2). Its run method calls back into the static
 * ...For helpers here, which reach the private handlers. Progress updates use a lambda instead.
 * When the activity holds a MediaPlayer, that player drives playback; otherwise the editor
 * timeline does, so the handlers branch on which one is present.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

class AudioExportPlayCallback implements HuaweiAudioEditor.PlayCallback {
    final AudioExportActivity activity;

    public AudioExportPlayCallback(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayFailed() {
        // Failure uses action code 2, which PlaybackRunnable's default branch maps to resetState.
        // The views are reset, but neither the player nor the timeline is moved.
        activity.runOnUiThread(new PlaybackRunnable(this, 2));
    }

    /**
     * Reached through action code 0 from onPlayStopped. The seek bar is rewound only when a
     * MediaPlayer exists, but the play button is deselected either way.
     */
    private void pausePlayback() {
        if (AudioExportActivity.getMediaPlayer(activity) != null) {
            AudioExportActivity.getMediaPlayer(activity).pause();
            AudioExportActivity.getSeekBar(activity).setProgress(0);
        }
        AudioExportActivity.getPlayStatusView(activity).setSelected(false);
    }

    @Override
    public void onPlayFinished() {
        // Code 1 maps to seekToStart, which rewinds to 0 so the next play starts from the
        // beginning.
        activity.runOnUiThread(new PlaybackRunnable(this, 1));
    }

    @Override
    public void onPlayProgress(long progress) {
        activity.runOnUiThread(() -> {
            updateProgress(progress);
        });
    }

    @Override
    public void onPlayStopped() {
        activity.runOnUiThread(new PlaybackRunnable(this, 0));
    }

    private void updateProgress(long progress) {
        AudioExportActivity.showPlaybackTime(activity, progress);
        // The long progress is narrowed to int for the seek bar, so progress is assumed to fit in
        // an int.
        AudioExportActivity.getSeekBar(activity).setProgress((int) progress);
    }

    private void seekToStart() {
        AudioExportActivity.setPreviewStarted(activity, false);
        AudioExportActivity.setPreviewPaused(activity, false);

        // With no MediaPlayer the preview runs on the editor timeline. The timeline is paused
        // before it is sought to 0, so it stays at the start instead of playing on.
        if (AudioExportActivity.getMediaPlayer(activity) == null) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
            HuaweiAudioEditor.getInstance().seekTimeLine(0L);
        } else {
            AudioExportActivity.getMediaPlayer(activity).seekTo(0);
        }

        AudioExportActivity.showPlaybackTime(activity, 0L);
        AudioExportActivity.getSeekBar(activity).setProgress(0);
        AudioExportActivity.getPlayStatusView(activity).setSelected(false);
    }

    private void resetState() {
        AudioExportActivity.setPreviewStarted(activity, false);
        AudioExportActivity.setPreviewPaused(activity, false);
        AudioExportActivity.showPlaybackTime(activity, 0L);
        AudioExportActivity.getSeekBar(activity).setProgress(0);
        AudioExportActivity.getPlayStatusView(activity).setSelected(false);
    }

    /**
     * These static bridges let PlaybackRunnable, a separate class, reach the private handlers
     * above.
     */
    public static void pausePlaybackFor(AudioExportPlayCallback callback) {
        callback.pausePlayback();
    }

    public static void seekToStartFor(AudioExportPlayCallback callback) {
        callback.seekToStart();
    }

    public static void resetStateFor(AudioExportPlayCallback callback) {
        callback.resetState();
    }
}

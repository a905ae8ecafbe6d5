/*
 * Carries one deferred UI action for AudioExportPlayCallback, chosen by an int code: 0 pauses
 * playback, 1 rewinds to the start, and any other value resets the view state.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

public final class PlaybackRunnable implements Runnable {
    public final int action;
    public final AudioExportPlayCallback owner;

    public PlaybackRunnable(AudioExportPlayCallback owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        AudioExportPlayCallback owner = this.owner;

        // Codes come from AudioExportPlayCallback: stop passes 0, finish passes 1 and failure
        // passes 2. Any unknown code falls through to reset.
        switch (action) {
            case 0:
                AudioExportPlayCallback.pausePlaybackFor(owner);
                break;
            case 1:
                AudioExportPlayCallback.seekToStartFor(owner);
                break;
            default:
                AudioExportPlayCallback.resetStateFor(owner);
                break;
        }
    }
}

// Replacement for the audio-editor UI kit's playback listener of the recorder panel (not served):
// what AudioPlayer tells the panel while it plays a take back.
package com.huawei.hms.audioeditor.ui.common.recorder;

public interface RecorderCallback {
    /** Playing has come to its end; the panel goes back to its idle state. */
    void onRecordStart();

    /** The volume level (dB, 0-96) of what is playing and the play position in ms. */
    void onRecordProgress(int volumeDb, float positionMs);
}

// Replacement for the audio-editor UI kit's recorder listener (not served): what AudioRecorder
// tells the recorder panel.
package com.huawei.hms.audioeditor.ui.common.recorder;

public interface RecorderListener {
    /** Capturing has begun. */
    void onRecordStart();

    /** One more buffer was captured: its volume level (dB, 0-96) and its length in ms. */
    void onRecordProgress(int volumeDb, long millis);

    /** The take has ended: resultId 0 with the PCM file written, AudioRecorder.RESULT_FAILED if none was. */
    void onRecordFileReady(int resultId, String filePath);
}

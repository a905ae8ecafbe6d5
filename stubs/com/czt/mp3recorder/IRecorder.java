// Replacement for the MP3 recorder library (not served): the recorder contract that the app's
// recorders (AudioRecordBase, BaseRecorder) implement and RecordService drives.
package com.czt.mp3recorder;

import android.os.Handler;

import unnamed.RecordParams;

public interface IRecorder {
    void prepare(RecordParams params, Handler handler);

    void startRecord();

    void pauseRecord();

    void resumeRecord();

    void stopRecord();

    void release();

    boolean isRecording();

    boolean isPause();

    int getRecordVolume();
}

// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): what an
// engine tells about each task (start, events, audio, warnings, errors, cancel).
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;

public interface SynthesisListener {
    void onStart(String taskId);

    void onEvent(String taskId, int type, Bundle bundle);

    void onAudio(String taskId, byte[] audio, int format, int startIndex, int endIndex, int index);

    void onWarning(String taskId, int code, String message);

    void onError(String taskId, int code, String message);

    void onCancel(String taskId);
}

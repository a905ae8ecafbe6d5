// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): what the
// dubbing player tells the controller (a task heard to its end, a text range reached, an error).
package com.huawei.hms.audioeditor.sdk.synthesis;

public interface EngineListener {
    void onComplete(String taskId);

    void onRangeStart(String taskId, int start, int end);

    void onError(String taskId, int code, String message);
}

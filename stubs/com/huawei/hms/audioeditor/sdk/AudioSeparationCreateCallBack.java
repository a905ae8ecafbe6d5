// Replacement for the audio-editor SDK's separation task creation callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface AudioSeparationCreateCallBack<T> {
    void onStart(T taskId);

    void onResult(T taskId);

    void onFail(String taskId, int errorCode);
}

// Replacement for the audio-editor SDK's separation task callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface AudioSeparationTaskCallBack<T> {
    void onResult(T result);

    void onFail(String taskId, int errorCode);
}

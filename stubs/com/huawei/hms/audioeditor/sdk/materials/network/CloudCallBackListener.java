// Replacement for the audio-editor SDK's cloud request callback (not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface CloudCallBackListener<T> {
    void onFinish(T result);

    void onUpdate(T result);

    void onError(Exception exception);
}

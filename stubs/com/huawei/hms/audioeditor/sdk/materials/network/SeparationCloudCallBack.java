// Replacement for the audio-editor SDK's separation request callback (not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface SeparationCloudCallBack<T> {
    void onFinish(T result);

    void onError(int errorCode);
}

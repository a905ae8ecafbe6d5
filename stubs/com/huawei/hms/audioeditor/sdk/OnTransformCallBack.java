// Replacement for the audio-editor SDK's conversion callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface OnTransformCallBack {
    void onProgress(int progress);

    void onFail(int errorCode, String errorMessage);

    void onSuccess(String outPutPath);

    void onCancel();
}

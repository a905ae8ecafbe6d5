// Replacement for the audio-editor SDK's model download callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadSuccess();

    void onError(String errorCode, String errorMessage);
}

// Part of the audio-editor SDK's network layer that the bundled part lacks (not served): what an
// upload tells its listener.
package com.huawei.hms.audioeditor.common.network.upload;

public interface UpLoadEventListener {
    void onStart();

    void onUploadSuccess(UploadInfo uploadInfo);

    void onUploading(UploadProgress uploadProgress);

    void onUploadFailed(Exception exception);
}

// Part of the audio-editor SDK's API that the bundled part lacks (not served): result of taking the
// audio out of a video.
package com.huawei.hms.audioeditor.sdk;

public interface AudioExtractCallBack {
    void onSuccess(String audioPath);

    void onProgress(int progress);

    void onFail(int errCode);

    void onCancel();
}

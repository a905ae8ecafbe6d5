// Replacement for the audio-editor SDK's download listener (not served).
package com.huawei.hms.audioeditor.common.network.download;

import java.io.File;

public interface DownLoadEventListener {
    void onCompleted(DownloadInfo info);

    void onProgressUpdate(int progress);

    void onDownloadExists(File file);

    void onInterrupted(int code);

    void onError(Exception exception);
}

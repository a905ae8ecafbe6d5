// Replacement for the audio-editor SDK's public download callback (not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

import java.io.File;

public interface MaterialsDownloadCallBack {
    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(int errorCode);
}

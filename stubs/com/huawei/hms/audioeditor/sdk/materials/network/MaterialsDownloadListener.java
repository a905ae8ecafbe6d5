// Replacement for the audio-editor SDK's material download listener (not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

import java.io.File;
import java.io.IOException;

public interface MaterialsDownloadListener {
    void onDownloadSuccess(File file) throws IOException;

    void onDownloading(int progress);

    void onDownloadFailed(Exception exception);
}

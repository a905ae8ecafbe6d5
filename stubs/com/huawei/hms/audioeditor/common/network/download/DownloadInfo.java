// Replacement for the audio-editor SDK's finished download (not served): the saved file.
package com.huawei.hms.audioeditor.common.network.download;

import java.io.File;

public class DownloadInfo {
    private final File file;

    public DownloadInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

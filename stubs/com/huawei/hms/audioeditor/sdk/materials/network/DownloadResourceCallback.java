// Replacement for the audio-editor SDK's material update download handler (not served): a new
// download replaces the stored material's file.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;

public class DownloadResourceCallback implements MaterialsDownloadListener {
    private final MaterialsLocalDataManager localDataManager;
    private final MaterialsCutContent content;

    public DownloadResourceCallback(MaterialsLocalDataManager localDataManager, MaterialsCutContent content) {
        this.localDataManager = localDataManager;
        this.content = content;
    }

    @Override
    public void onDownloadSuccess(File file) {
        content.setLocalPath(file.getPath());
        localDataManager.updateMaterialsCutContent(content);
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onDownloadFailed(Exception exception) {
        SmartLog.e("DownloadResourceCallback", "update of " + content.getContentId() + " failed: " + exception.getMessage());
    }
}

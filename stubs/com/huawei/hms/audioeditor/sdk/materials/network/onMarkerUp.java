// Replacement for the audio-editor SDK's material download handler (not served): the fetched file is
// moved into the material folder, then checked (and decrypted) by
// MaterialsCloudDataManager.dealWithFile.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.download.DownLoadEventListener;
import com.huawei.hms.audioeditor.common.network.download.DownloadInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;

import java.io.File;

public class onMarkerUp implements DownLoadEventListener {
    private final MaterialsDownloadListener listener;
    private final String targetDir;
    private final MaterialsDownloadResourceEvent event;
    private final String suffix;

    public onMarkerUp(MaterialsDownloadListener listener, String targetDir, MaterialsDownloadResourceEvent event,
            String suffix, String extension) {
        this.listener = listener;
        this.targetDir = targetDir;
        this.event = event;
        this.suffix = suffix;
    }

    @Override
    public void onCompleted(DownloadInfo info) {
        onDownloadExists(info.getFile());
    }

    @Override
    public void onDownloadExists(File file) {
        File dir = new File(targetDir);
        dir.mkdirs();
        File target = new File(dir, file.getName());
        File placed = file.renameTo(target) ? target : file;
        try {
            MaterialsCloudDataManager.dealWithFile(placed, targetDir, suffix, event, listener);
        } catch (Exception e) {
            listener.onDownloadFailed(e);
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        listener.onDownloading(progress);
    }

    @Override
    public void onInterrupted(int code) {
        listener.onDownloadFailed(new MaterialsException("download interrupted", code));
    }

    @Override
    public void onError(Exception exception) {
        listener.onDownloadFailed(exception);
    }
}

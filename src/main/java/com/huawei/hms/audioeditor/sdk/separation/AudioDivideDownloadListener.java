/*
 * Forwards the outcome of a material download for audio separation to a MaterialsDownloadCallBack
 * as numeric codes. On success the file is copied into dirPath as fileName plus extension and the
 * raw download is deleted; on failure the code depends on cancellation and the exception message.
 * With a null callBack every event is dropped.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.AudioSeparationImpl;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;

/**
 * Audio Divide Download Listener
 */
public class AudioDivideDownloadListener implements MaterialsDownloadListener {
    public final AudioSeparationImpl impl;

    public final MaterialsDownloadCallBack callBack;

    public final String dirPath;

    public final String fileName;

    public final String extension;

    public AudioDivideDownloadListener(AudioSeparationImpl impl, MaterialsDownloadCallBack callBack, String dirPath, String fileName, String fileExtension) {
        this.impl = impl;
        this.callBack = callBack;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.extension = fileExtension;
    }

    @Override
    public void onDownloadFailed(Exception e) {
        SmartLog.i("HAEAudioDivideFile", e.getMessage());
        if (callBack != null) {
            // Cancellation is checked first, so a cancelled job reports 4007 whatever the
            // exception says.
            if (impl.cancelled) {
                callBack.onDownloadFailed(4007);
                return;
            }
            // A message containing either server code maps to 1013; any other message maps to
            // 8009.
            if (e.getMessage().contains("10000403") || e.getMessage().contains("10000803")) {
                this.callBack.onDownloadFailed(1013);
            } else {
                this.callBack.onDownloadFailed(8009);
            }
        }

    }

    @Override
    public void onDownloadSuccess(File rawFile) {
        if (callBack != null) {
            try {
                // extension is appended as given, so it must carry its own dot: fileName song with
                // extension .mp3 gives song.mp3.
                File targetFile = new File(dirPath, fileName + extension);
                if (!FileUtil.copyFile(rawFile.getPath(), targetFile.getPath())) {
                    throw new IOException("copy failed: " + targetFile.getPath());
                }
                callBack.onDownloadSuccess(targetFile);
                // The raw file is deleted only after the callback has the copy; a failed copy
                // throws into the catch, reports 4004 and keeps the raw file.
                SmartLog.d("HAEAudioDivideFile", "downloadInfo delete isSuccess " + rawFile.delete());
            } catch (IOException e) {
                callBack.onDownloadFailed(4004);
            }
        }
    }

    @Override
    public void onDownloading(int progress) {
        if (callBack != null) {
            callBack.onDownloading(progress);
        }
    }
}

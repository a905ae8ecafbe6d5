// Replacement for the audio-editor SDK's audio extraction (not served): copies a video's audio track
// into an AAC file through an ffmpeg process (FFmpegCmd) on a worker thread.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack;
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioExtractManager {
    private static final AudioExtractManager INSTANCE = new AudioExtractManager();

    private volatile AtomicBoolean cancel = new AtomicBoolean();

    private AudioExtractManager() {
    }

    public static AudioExtractManager getInstance() {
        return INSTANCE;
    }

    public void cancel() {
        cancel.set(true);
    }

    public void extract(Context context, String videoPath, String audioOutDir, String audioName,
        AudioExtractCallBack callBack) {
        AtomicBoolean taskCancel = new AtomicBoolean();
        cancel = taskCancel;
        String out = new File(audioOutDir, audioName + ".aac").getPath();
        String[] command = {"ffmpeg", "-y", "-i", videoPath, "-vn", "-acodec", "aac", out};
        new Thread(() -> FFmpegCmd.c(command, taskCancel, new OnTransformCallBack() {
            @Override
            public void onProgress(int progress) {
                if (callBack != null) {
                    callBack.onProgress(progress);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFail(errorCode);
                }
            }

            @Override
            public void onSuccess(String outPutPath) {
                if (callBack != null) {
                    callBack.onSuccess(outPutPath);
                }
            }

            @Override
            public void onCancel() {
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        }), "AudioExtract").start();
    }
}

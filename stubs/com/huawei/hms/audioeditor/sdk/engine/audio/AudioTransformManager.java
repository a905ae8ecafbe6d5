// Replacement for the audio-editor SDK's format converter (not served): reads a file's format and
// converts files through an ffmpeg process (FFmpegCmd) on a worker thread; a ".pcm" output is raw
// 16-bit little-endian samples at the input's rate and channels.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioTransformConfig;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioTransformManager {
    private static final AudioTransformManager INSTANCE = new AudioTransformManager();

    private volatile AtomicBoolean cancel = new AtomicBoolean();

    private AudioTransformManager() {
    }

    public static AudioTransformManager getInstance() {
        return INSTANCE;
    }

    public void cancel() {
        cancel.set(true);
    }

    public HAEAudioFormat getAudioFormat(String path) {
        long[] info = FFmpegCmd.probe(path);
        HAEAudioFormat format = new HAEAudioFormat();
        format.setDuration(info[0]);
        format.setSampleRate((int) info[1]);
        format.setChannels((int) info[2]);
        format.setBitDepth(16);
        format.setValidAudio(info[1] > 0);
        return format;
    }

    public void transform(Context context, String inputPath, String outputPath, boolean keepInput,
        HAEAudioTransformConfig config, OnTransformCallBack callBack) {
        AtomicBoolean taskCancel = new AtomicBoolean();
        cancel = taskCancel;
        String[] command = outputPath.endsWith(".pcm")
            ? new String[] {"ffmpeg", "-y", "-i", inputPath, "-vn", "-f", "s16le", "-acodec", "pcm_s16le", outputPath}
            : new String[] {"ffmpeg", "-y", "-i", inputPath, "-vn", outputPath};
        new Thread(() -> FFmpegCmd.c(command, taskCancel, callBack), "AudioTransform").start();
    }

    public void transformToDefaultPath(Context context, String inputPath, String outputFolder,
        OnTransformCallBack callBack) {
        transformWithConfig(inputPath, outputFolder, new HAEAudioTransformConfig(), callBack);
    }

    /** Converts to a WAV file of the input's name in outputFolder. */
    public void transformWithConfig(String inputPath, String outputFolder, HAEAudioTransformConfig config,
        OnTransformCallBack callBack) {
        String name = new File(inputPath).getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        transform(null, inputPath, new File(outputFolder, base + ".wav").getPath(), false, config, callBack);
    }
}

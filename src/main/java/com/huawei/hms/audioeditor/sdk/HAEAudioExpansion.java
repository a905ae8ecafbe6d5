package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioTransformConfig;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioExtractManager;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioTransformManager;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * Capability open class: Audio format conversion, audio extraction from video
 */
public class HAEAudioExpansion {
    private static final String logTag = "HAEAudioExpansion";
    /**
     * volatile keeps other threads from seeing a half-built instance through the unsynchronized
     * first check.
     */
    private static volatile HAEAudioExpansion instance;


    private HAEAudioExpansion() {
    }

    /**
     * singleton mode
     *
     * @return HAEAudioExpansion
     */
    @KeepOriginal
    public static HAEAudioExpansion getInstance() {
        // Checked again under the lock, so two racing threads create only one instance.
        if (instance == null) {
            synchronized (HAEAudioExpansion.class) {
                if (instance == null) {
                    instance = new HAEAudioExpansion();
                }
            }
        }
        return instance;
    }

    /**
     * Cancel the audio format conversion task in progress
     */
    @KeepOriginal
    public void cancelTransformAudio() {
        // Cancels on the shared manager, so it stops whichever conversion that manager is running.
        AudioTransformManager.getInstance().cancel();
    }

    /**
     * Analysis of audio formats
     *
     * @param path Audio file path
     * @return HAEAudioFormat Audio format object
     */
    @KeepOriginal
    public HAEAudioFormat getAudioFormat(String path) {
        return AudioTransformManager.getInstance().getAudioFormat(path);
    }

    /**
     * Audio format conversion
     *
     * @param inputPath  The path of the audio file to be converted
     * @param outputPath The path to save the converted audio file.
     * @param callBack   Conversion progress callback interface
     */
    @KeepOriginal
    public void transformAudio(Context context, String inputPath, String outputPath, OnTransformCallBack callBack) {
        // Uses a fresh default config for each call.
        AudioTransformManager.getInstance().transform(context, inputPath, outputPath, false,
            new HAEAudioTransformConfig(), callBack);
    }

    /**
     * Audio format conversion
     *
     * @param inputPath    The path of the audio file to be converted
     * @param outputFolder The path to save the converted audio folder.
     * @param callBack     Conversion progress callback interface
     */
    @KeepOriginal
    public void transformAudioUseDefaultPath(Context context, String inputPath, String outputFolder,
                                             OnTransformCallBack callBack) {
        AudioTransformManager.getInstance().transformToDefaultPath(context, inputPath, outputFolder, callBack);
    }

    /**
     * Set the conversion parameters of the audio file and convert the audio format
     *
     * @param inputPath    The path of the audio file to be converted
     * @param outputFolder The path to save the converted audio folder.
     * @param config       Set the conversion parameters of the audio file
     * @param callBack     Conversion progress callback interface
     */
    @KeepOriginal
    public void transformAudio(String inputPath, String outputFolder, HAEAudioTransformConfig config,
                               OnTransformCallBack callBack) {
        AudioTransformManager.getInstance().transformWithConfig(inputPath, outputFolder, config, callBack);
    }

    /**
     * Cancel the task of extracting audio from video in progress
     */
    @KeepOriginal
    public void cancelExtractAudio() {
        AudioExtractManager.getInstance().cancel();
    }

    /**
     * Extract audio from video file
     *
     * @param context          The context of the call store
     * @param videoPath        The video file path to extract the audio from
     * @param audioOutFilePath The path to save the extracted audio file
     * @param audioName        Name of the extracted audio file
     * @param callBack         Extraction result callback
     */
    @KeepOriginal
    public void extractAudio(Context context, String videoPath, String audioOutFilePath, String audioName,
                             AudioExtractCallBack callBack) {
        // A null context fails with 2001. A null callBack is allowed.
        if (context == null) {
            SmartLog.e(logTag, "context mustn't be null!");
            if (callBack != null) {
                callBack.onFail(2001);
            }
            return;
        }
        // Both the source and the destination must pass the storage check, otherwise the call
        // fails with 2002.
        if (!FileUtil.checkStoragePermission(context, videoPath)
                || !FileUtil.checkStoragePermission(context, audioOutFilePath)) {
            SmartLog.e(logTag, "no StoragePermission!");
            if (callBack != null) {
                callBack.onFail(2002);
            }
            return;
        }
        AudioExtractManager.getInstance().extract(context, videoPath, audioOutFilePath, audioName, callBack);
    }
}

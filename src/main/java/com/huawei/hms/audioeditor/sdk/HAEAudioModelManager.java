/*
 * Static helpers for the voice-change model. The presence check looks for a model file at the path
 * VoiceMorphBgm reports. The download and update-check calls report at once when that file exists;
 * otherwise they pass the callback to a LocalModelManager built around a VoiceMorphBgmModel.
 */
package com.huawei.hms.audioeditor.sdk;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceMorphBgm;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.VoiceMorphBgmModel;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import unnamed.MiscUtils;

/**
 * 音频模型管理类
 */
public class HAEAudioModelManager {

    // 判断本地是否已存在音色转变模型
    public static boolean hasLocalVoiceModel() {
        VoiceMorphBgm voiceMorphBgm = new VoiceMorphBgm();
        String modelPath = voiceMorphBgm.getModelPath();
        // True only when the path is non-empty and a file exists there; each call builds a new
        // VoiceMorphBgm to get the path.
        return !(TextUtils.isEmpty(modelPath) || !MiscUtils.fileExists(modelPath));
    }

    /**
     * 音色转变模型下载
     *
     * @param callback 模型状态回调 {@link DownloadCallback}
     */
    @KeepOriginal
    public static void downloadVoiceChangeModel(DownloadCallback callback) {
        VoiceMorphBgmModel model = new VoiceMorphBgmModel();
        LocalModelManager localModelManager = new LocalModelManager(model);
        if (hasLocalVoiceModel()) {
            SmartLog.i("HAEAudioModelManager","voice change model exit in asset");
            // With the model present, success is reported at once and initEngine is not called.
            callback.onDownloadSuccess();
            return;
        }
        localModelManager.initEngine(callback);
    }

    /**
     * 检查音色转变模型是否需要更新
     *
     * @param callback 模型是否需要更新回调 {@link UpdateCallback}
     */
    @KeepOriginal
    public static void checkVoiceChangeModel(UpdateCallback callback) {
        VoiceMorphBgmModel model = new VoiceMorphBgmModel();
        LocalModelManager localModelManager = new LocalModelManager(model);
        if (callback == null){
            SmartLog.e("HAEAudioModelManager","input callback is null");
            return;
        }
        if (hasLocalVoiceModel()) {
            SmartLog.i("HAEAudioModelManager", "voice change model exit in asset，not need to update");
            // false means no update is needed; checkUpdate runs only when the local model file is
            // absent.
            callback.onFinish(false);
            return;
        }
        localModelManager.checkUpdate(callback);
    }
}

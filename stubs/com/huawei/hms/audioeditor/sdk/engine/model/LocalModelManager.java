// Stand-in for the audio-editor SDK's AI model loader (the neural models for separation, remix,
// space rendering and voice morphing come from Huawei's cloud, which can't be had here): no model is
// ever available, so initEngine reports an error and checkUpdate finds nothing.
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.sdk.UpdateCallback;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class LocalModelManager {
    private final AbsAudioModel model;

    public LocalModelManager(AbsAudioModel model) {
        this.model = model;
    }

    public void initEngine(DownloadCallback callback) {
        SmartLog.w("LocalModelManager", "model not available: " + model.getModelName());
        if (callback != null) {
            callback.onError("2014", "model " + model.getModelName() + " is not available");
        }
    }

    public void checkUpdate(UpdateCallback callback) {
        if (callback != null) {
            callback.onFinish(false);
        }
    }

    /** Folder of the model's files; "" as there is none. */
    public String getModelFilePath() {
        return "";
    }
}

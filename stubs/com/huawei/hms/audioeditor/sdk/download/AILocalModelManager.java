// Stand-in for the audio-editor SDK's downloaded-model store (models come from Huawei's cloud,
// which can't be had here): it holds no models.
package com.huawei.hms.audioeditor.sdk.download;

import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.engine.model.HAEDownloadModel;

import java.io.File;

public class AILocalModelManager {
    public File getSyncRecentModelFile(HAEDownloadModel model) throws AIException {
        throw new AIException(2014, "no downloaded model " + (model == null ? "" : model.getModelName()));
    }
}

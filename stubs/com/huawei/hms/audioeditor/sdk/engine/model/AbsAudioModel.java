// Replacement for the audio-editor SDK's AI model description (not served): name, API level and
// where a model's files are.
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;

public abstract class AbsAudioModel {
    private final String modelType;

    protected AbsAudioModel(String modelType) {
        this.modelType = modelType;
    }

    public String getModelType() {
        return modelType;
    }

    public abstract int getModelApiLevel();

    public abstract String getModelName();

    public abstract String getModelPath(AILocalModelManager aiLocalModelManager, HAEDownloadModel haeDownloadModel);

    /** Models are downloaded unless a model says otherwise. */
    public boolean isRemoteModel() {
        return true;
    }
}

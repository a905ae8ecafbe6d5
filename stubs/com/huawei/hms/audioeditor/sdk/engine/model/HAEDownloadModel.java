// Replacement for the audio-editor SDK's downloadable-model key (not served): which model of which
// kind.
package com.huawei.hms.audioeditor.sdk.engine.model;

public class HAEDownloadModel {
    private final String modelName;

    public HAEDownloadModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}

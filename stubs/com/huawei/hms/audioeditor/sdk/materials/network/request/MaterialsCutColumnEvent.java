// Replacement for the audio-editor SDK's column request of the material library (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class MaterialsCutColumnEvent {
    private String materialMenuId;

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }
}

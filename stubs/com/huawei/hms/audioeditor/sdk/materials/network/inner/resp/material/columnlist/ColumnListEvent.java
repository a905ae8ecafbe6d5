// Replacement for the audio-editor SDK's column list request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

public class ColumnListEvent {
    private String materialMenuId;

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }
}

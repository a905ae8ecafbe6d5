// Replacement for the audio-editor SDK's saved lane (not served): its kind, place and the files of its
// assets, as written into a draft's JSON.
package com.huawei.hms.audioeditor.sdk.store.file.bean.project;

public class HAEDataLane {
    private String type;
    private int index;
    private java.util.List<String> assetPaths;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public java.util.List<String> getAssetPaths() {
        return assetPaths;
    }

    public void setAssetPaths(java.util.List<String> assetPaths) {
        this.assetPaths = assetPaths;
    }
}

// Replacement for the audio-editor SDK's column content reply (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent;

public class ColumnContentListResp {
    private java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent> contentList;
    private java.util.List<com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent> materialList;
    private int hasNextPage;

    public java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent> getContentList() {
        return contentList;
    }

    public void setContentList(java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent> contentList) {
        this.contentList = contentList;
    }

    public java.util.List<com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(java.util.List<com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent> materialList) {
        this.materialList = materialList;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}

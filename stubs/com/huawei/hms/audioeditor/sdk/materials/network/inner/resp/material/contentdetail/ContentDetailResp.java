// Replacement for the audio-editor SDK's material detail reply (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

public class ContentDetailResp {
    private java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent> contentList;

    public java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent> getContentList() {
        return contentList;
    }

    public void setContentList(java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent> contentList) {
        this.contentList = contentList;
    }
}

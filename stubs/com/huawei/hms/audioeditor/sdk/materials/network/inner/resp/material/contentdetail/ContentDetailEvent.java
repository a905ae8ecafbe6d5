// Replacement for the audio-editor SDK's material detail request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

public class ContentDetailEvent {
    private java.util.List<String> idList;
    private int dataFrom;
    private boolean needCache;

    public java.util.List<String> getIdList() {
        return idList;
    }

    public void setIdList(java.util.List<String> idList) {
        this.idList = idList;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }
}

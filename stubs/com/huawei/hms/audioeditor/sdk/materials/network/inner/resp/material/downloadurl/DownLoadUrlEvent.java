// Replacement for the audio-editor SDK's download address request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl;

public class DownLoadUrlEvent {
    private String id;
    private String targetId;
    private int dataFrom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }
}

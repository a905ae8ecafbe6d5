// Replacement for the audio-editor SDK's column list reply (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

public class ColumnListResp {
    private java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn> cutColumnList;

    public java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn> getCutColumnList() {
        return cutColumnList;
    }

    public void setCutColumnList(java.util.List<com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn> cutColumnList) {
        this.cutColumnList = cutColumnList;
    }
}

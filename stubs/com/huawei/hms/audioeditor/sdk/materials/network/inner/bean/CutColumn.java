// Replacement for the audio-editor SDK's material column (not served): a column of the cloud
// material library and its sub-columns.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.bean;

public class CutColumn {
    private String columnId;
    private String columnName;
    private String title;
    private int contentType;
    private java.util.List<CutColumn> children;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public java.util.List<CutColumn> getChildren() {
        return children;
    }

    public void setChildren(java.util.List<CutColumn> children) {
        this.children = children;
    }
}

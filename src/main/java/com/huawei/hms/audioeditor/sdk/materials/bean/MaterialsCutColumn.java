/*
 * Describes one column in a material catalog tree: an id, a name, a type, its own list of contents
 * and a list of child columns of the same class. equals and hashCode both use type, columnId,
 * columnName and contents and leave out children, so columns that differ only in their children
 * compare equal and hash alike, which keeps the two methods consistent.
 */
package com.huawei.hms.audioeditor.sdk.materials.bean;

import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.List;
import java.util.Objects;

import unnamed.MiscUtils3;

@KeepOriginal
public class MaterialsCutColumn {
    private List<MaterialsCutColumn> children;
    private String columnId;
    private String columnName;
    private List<MaterialsCutContent> contents;
    private int type;

    @Override
    @KeepOriginal
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes, so an instance of a subclass never equals a
        // MaterialsCutColumn.
        if (obj != null && MaterialsCutColumn.class == obj.getClass()) {
            MaterialsCutColumn materialsCutColumn = (MaterialsCutColumn) obj;
            // Objects.equals treats two null fields as equal; the contents lists are compared
            // element by element through their own equals.
            if (this.type == materialsCutColumn.type && Objects.equals(this.columnId, materialsCutColumn.columnId) && Objects.equals(this.columnName, materialsCutColumn.columnName) && Objects.equals(this.contents, materialsCutColumn.contents)) {
                return true;
            }
        }
        return false;
    }

    public List<MaterialsCutColumn> getChildren() {
        return this.children;
    }

    public String getColumnId() {
        return this.columnId;
    }

    public String getColumnName() {
        return this.columnName;
    }

    public List<MaterialsCutContent> getContents() {
        return this.contents;
    }

    public int getType() {
        return this.type;
    }

    @Override
    @KeepOriginal
    public int hashCode() {
        // type is boxed only to fit Objects.hash, which also accepts null fields without error.
        return Objects.hash(this.columnId, this.columnName, this.contents, Integer.valueOf(this.type));
    }

    public void setChildren(List<MaterialsCutColumn> list) {
        this.children = list;
    }

    public void setColumnId(String str) {
        this.columnId = str;
    }

    public void setColumnName(String str) {
        this.columnName = str;
    }

    public void setContents(List<MaterialsCutContent> list) {
        this.contents = list;
    }

    public void setType(int i) {
        this.type = i;
    }

    @Override
    public String toString() {
        StringBuilder builder = SdkUtils.newStringBuilder("MaterialsCutColumn{columnId='");
        builder = SdkUtils.appendFormatted(builder, this.columnId, '\'', ", columnName='");
        builder = SdkUtils.appendFormatted(builder, this.columnName, '\'', ", contents=");
        // Appending a list calls toString on each element, so the children print recursively down
        // the whole subtree.
        builder.append(this.contents);
        builder.append(", children=");
        builder.append(this.children);
        builder.append(", type=");
        return MiscUtils3.appendIntAndChar(builder, this.type, '}');
    }
}

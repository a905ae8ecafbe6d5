/*
 * Paging request for the materials of one content column. columnId picks the column, offset and
 * count bound the slice, and isForceNetwork carries the network flag. keyword and materialMenuId
 * can only be filled through their setters, and toString leaves both of them out.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import unnamed.CommonUtils3;

/**
 * Material content request
 *
 */
@KeepOriginal
public class MaterialsCutContentEvent {
    /**
     * Content Module ID
     */
    private String columnId;

    private int offset;

    private int count;

    private String keyword;

    /**
     * Whether to force the network
     */
    private boolean isForceNetwork;

    private String materialMenuId;

    public MaterialsCutContentEvent() {
    }

    /**
     * Sets the four fields used for paging. keyword and materialMenuId stay null.
     */
    public MaterialsCutContentEvent(String columnId, int offset, int count, boolean isForceNetwork) {
        this.columnId = columnId;
        this.offset = offset;
        this.count = count;
        this.isForceNetwork = isForceNetwork;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getCount() {
        return count;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isForceNetwork() {
        return isForceNetwork;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The setter name drops the "is" prefix, while the field and getter keep it.
     */
    public void setForceNetwork(boolean forceNetwork) {
        isForceNetwork = forceNetwork;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        // Chains helper calls onto the prefix: the column id with a quote character after it, then
        // offset, count and the force flag, closed with '}'. For example, column "c1" at offset 0
        // with count 20 and force true prints those four values in that order.
        return CommonUtils3.appendBoolAndChar(SdkUtils.appendFormatted(
                SdkUtils.newStringBuilder("MaterialsCutContentEvent{columnId='"), columnId, '\'', ", offset=")
                .append(offset)
                .append(", count=").append(count).append(", isForceNetwork="), isForceNetwork, '}');
    }
}

/*
 * Records one material operation for an analytics event: which material and column were involved,
 * its duration and format, and an action code. The values come either through the five-argument
 * constructor or through the setters. toString prints them with the inherited resultDetail.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
* 素材接口
*
*/
@KeepOriginal
public class EventMaterialInfo extends EventBaseInfo {
    /**
     * 素材id
     */
    private String materialId;

    /**
     * 栏目id
     */
    private String columnId;

    /**
     * 素材时长
     */
    private String materialDuration;

    /**
     * 操作类型
     */
    private int actionType;

    /**
     * 素材格式
     */
    private String materialType;

    /**
     * Leaves actionType at 0 and every string field null until the setters are called.
     */
    public EventMaterialInfo() {
    }

    /**
     * Sets only the five material fields; resultDetail and interfaceType are left for the caller
     * to set.
     */
    public EventMaterialInfo(String materialId, String columnId, String materialDuration, int actionType, String materialType) {
        this.materialId = materialId;
        this.columnId = columnId;
        this.materialDuration = materialDuration;
        this.actionType = actionType;
        this.materialType = materialType;
    }

    public int getActionType() {
        return this.actionType;
    }

    public String getColumnId() {
        return this.columnId;
    }

    public String getMaterialDuration() {
        return this.materialDuration;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getMaterialType() {
        return this.materialType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setMaterialDuration(String materialDuration) {
        this.materialDuration = materialDuration;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * The output includes resultDetail but not interfaceType.
     */
    @Override
    public String toString() {
        return (new StringBuilder()).append("EventMaterialInfo{").append("materialId='").append(this.materialId).append('\'').append(", columnId='").append(this.columnId).append('\'').append(", materialDuration='").append(this.materialDuration).append('\'').append(", actionType=").append(this.actionType).append(", materialType='").append(this.materialType).append('\'').append(", resultDetail='").append(this.resultDetail).append('\'').append('}').toString();
    }
}

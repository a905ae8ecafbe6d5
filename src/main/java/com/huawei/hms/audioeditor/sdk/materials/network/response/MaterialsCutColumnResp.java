/*
 * Response wrapping the column list that DataConvert.columnResp2MTSContentsResp builds from a
 * ColumnListResp. toString prints the list after a fixed prefix.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.response;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutColumn;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.List;

import unnamed.TextBuilderUtil;

/**
 * Response to materials column class
 *
 */
@KeepOriginal
public class MaterialsCutColumnResp {

    /**
     * Null until the setter runs. The DataConvert path always sets a list, which is empty when the
     * server sent no columns.
     */
    private List<MaterialsCutColumn> materialsCutColumnList;

    public List<MaterialsCutColumn> getMaterialsCutColumnList() {
        return materialsCutColumnList;
    }

    public void setMaterialsCutColumnList(List<MaterialsCutColumn> materialsCutColumnList) {
        this.materialsCutColumnList = materialsCutColumnList;
    }

    @Override
    public String toString() {
        return TextBuilderUtil.appendListAndChar(SdkUtils.newStringBuilder("MaterialsCutColumnResp{materialsCutColumnList="),
                materialsCutColumnList, '}');
    }
}

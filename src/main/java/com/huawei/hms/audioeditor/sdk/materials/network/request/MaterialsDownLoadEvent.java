/*
 * Request to download one material, named by materialsId, with an optional materialType. The
 * one-argument constructor leaves the type null, so set it afterwards through setMaterialType when
 * it is needed.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import unnamed.MiscUtils3;

/**
 * Download material
 *
 */
@KeepOriginal
public class MaterialsDownLoadEvent {
    /**
     * Material ID
     */
    private String materialsId;

    /**
     * Material type
     */
    private String materialType;

    public MaterialsDownLoadEvent() {
    }

    public MaterialsDownLoadEvent(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    @Override
    public String toString() {
        // Both the id and the type are passed with a quote character and printed in that order.
        // The final '}' closes the text. A null type is still passed through to the helper.
        return MiscUtils3.appendStringAndClose(SdkUtils.appendFormatted(
                SdkUtils.newStringBuilder("MaterialsDownLoadEvent{materialsId='"), materialsId, '\'', ", materialType='"),
                materialType, '\'', '}');
    }
}

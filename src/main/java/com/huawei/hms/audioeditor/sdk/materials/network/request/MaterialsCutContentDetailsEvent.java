/*
 * Request object listing the material IDs whose details are wanted. toString prints the list after
 * a fixed prefix and closes with a brace.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.List;

import unnamed.TextBuilderUtil;

/**
 * Material details
 *
 */
@KeepOriginal
public class MaterialsCutContentDetailsEvent {

    /**
     * Material ID List
     */
    private List<String> materialsId;

    public MaterialsCutContentDetailsEvent(List<String> materialsId) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.materialsId = materialsId;
    }

    public List<String> getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(List<String> materialsId) {
        this.materialsId = materialsId;
    }

    @Override
    public String toString() {
        return TextBuilderUtil.appendListAndChar(SdkUtils.newStringBuilder("MaterialsCutContentDetailsEvent{materialsId="),
                materialsId, '}');
    }

    /**
     * The no-argument form leaves materialsId null until setMaterialsId is called.
     */
    public MaterialsCutContentDetailsEvent() {
    }
}

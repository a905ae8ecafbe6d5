/*
 * Holds one material menu entry, an id and a name, as a JsonBean subclass with plain getters and
 * setters; toString chains SdkUtils and MiscUtils3 helpers to build a "MaterialMenu{...}" string
 * that quotes both fields.
 */
package com.huawei.hms.audioeditor.sdk.materials.bean;

import com.huawei.hms.audioeditor.common.network.http.ability.component.json.JsonBean;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import unnamed.MiscUtils3;

@KeepOriginal
public class MaterialMenu extends JsonBean {
    private String menuId;
    private String menuName;

    public String getMenuId() {
        return this.menuId;
    }

    public String getMenuName() {
        return this.menuName;
    }

    public void setMenuId(String str) {
        this.menuId = str;
    }

    public void setMenuName(String str) {
        this.menuName = str;
    }

    @Override
    public String toString() {
        // Each SdkUtils helper returns the builder it extended, so the same builder is passed
        // through the chain to the final helper, which returns the string.
        StringBuilder builder = SdkUtils.newStringBuilder("MaterialMenu{menuId='");
        builder = SdkUtils.appendFormatted(builder, this.menuId, '\'', ", menuName='");
        return MiscUtils3.appendStringAndChars(builder, this.menuName, '\'', '}');
    }
}

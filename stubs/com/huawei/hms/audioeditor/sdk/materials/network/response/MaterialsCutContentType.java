// Replacement for the audio-editor SDK's list of material content types (not served): the types the
// local material store accepts. 14 is the AI filter type whose files saveToLocal places under
// content/aifilter; no other type is named by the bundled code.
package com.huawei.hms.audioeditor.sdk.materials.network.response;

public final class MaterialsCutContentType {
    public static final int AI_FILTER = 14;

    private MaterialsCutContentType() {
    }
}

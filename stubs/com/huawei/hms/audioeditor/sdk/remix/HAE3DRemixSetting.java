// Replacement for the audio-editor SDK's 3D-remix settings (not served): the remix kinds.
package com.huawei.hms.audioeditor.sdk.remix;

public final class HAE3DRemixSetting {
    public enum RemixType {
        IMMERSION_3D, DYNAMIC_BEAT, ULTRA_SURROUND
    }

    private HAE3DRemixSetting() {
    }
}

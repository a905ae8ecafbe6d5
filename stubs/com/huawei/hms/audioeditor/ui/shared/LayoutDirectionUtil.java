// Replacement for the audio-editor UI kit's layout-direction helper (not served).
package com.huawei.hms.audioeditor.ui.shared;

public class LayoutDirectionUtil {
    protected LayoutDirectionUtil() {
    }

    public static boolean isRtl() {
        return DensityUtil.isRtl();
    }
}

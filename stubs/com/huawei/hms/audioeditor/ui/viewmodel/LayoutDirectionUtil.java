// Replacement for the audio-editor UI kit's layout-direction helper (not served).
package com.huawei.hms.audioeditor.ui.viewmodel;

public final class LayoutDirectionUtil extends com.huawei.hms.audioeditor.ui.shared.LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }
}

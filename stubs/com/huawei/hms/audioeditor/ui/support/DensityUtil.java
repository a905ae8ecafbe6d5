// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.support;

public final class DensityUtil extends com.huawei.hms.audioeditor.ui.shared.DensityUtil {
    private DensityUtil() {
    }
}

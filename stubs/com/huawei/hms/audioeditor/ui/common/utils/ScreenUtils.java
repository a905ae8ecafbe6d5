// Replacement for the audio-editor UI kit's screen helper (not served).
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

// Replacement for the audio-editor UI kit's timeline helpers (not served): the time one ruler unit
// spans at each zoom level (1 closest .. 9 widest), the ruler's labels, and whether a screen reader
// is on.
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AudioUtils2 {
    private static final long[] STEP_MILLIS = {250, 500, 1000, 2000, 3000, 5000, 10000, 20000, 30000};

    private AudioUtils2() {
    }

    /** Milliseconds per ruler unit at zoomLevel (levels outside 1..9 are clamped). */
    public static double getStepMillis(int zoomLevel) {
        return STEP_MILLIS[Math.max(1, Math.min(9, zoomLevel)) - 1];
    }

    /** Units of a duration, times 1000 (the ruler's content width is this * pixelsPerUnit / 1000). */
    public static double getPixelOffset(int zoomLevel, long duration) {
        return Math.ceil(duration / getStepMillis(zoomLevel)) * 1000;
    }

    /** One label per unit from 0 to the duration: "mm:ss" on every second unit, "*" between. */
    public static List<String> buildTimeMarks(int zoomLevel, long duration) {
        List<String> labels = new ArrayList<>();
        double step = getStepMillis(zoomLevel);
        int count = (int) Math.ceil(duration / step) + 1;
        for (int i = 0; i < count; i++) {
            if (i % 2 != 0) {
                labels.add("*");
                continue;
            }
            long seconds = (long) (i * step / 1000);
            labels.add(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        }
        return labels;
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}

// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.shared;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Pixels of a length in units at pixelsPerUnit. */
    public static double toPixels(double units, double pixelsPerUnit) {
        return BigDecimal.valueOf(units).multiply(BigDecimal.valueOf(pixelsPerUnit)).doubleValue();
    }

    /** Units of value at step per unit (e.g. ms per unit); 0 when step is 0. */
    public static double toUnits(double value, double step) {
        return step == 0 ? 0 : BigDecimal.valueOf(value).divide(BigDecimal.valueOf(step), 10, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundTo(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isLess(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b)) < 0;
    }

    /** The edge zone of a width where dragging scrolls: width / parts. */
    public static double screenInset(double width, double parts) {
        return toUnits(width, parts);
    }

    /** value, but at least min. */
    public static double clamp(double value, double min) {
        return Math.max(value, min);
    }

    /** The empty room before and after the track: half the screen width. */
    public static int getEdgePadding(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }
}

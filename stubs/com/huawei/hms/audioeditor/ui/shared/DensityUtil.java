// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.shared;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/** The core helper under the names the track views import from here. */
public class DensityUtil extends com.huawei.hms.audioeditor.ui.core.DensityUtil {
    protected DensityUtil() {
    }

    public static int dp2px(float dp) {
        return dp2Px(dp);
    }

    /** Pixels of a length in units at pixelsPerUnit. */
    public static double toPixels(double units, double pixelsPerUnit) {
        return multiply(units, pixelsPerUnit);
    }

    /** Units of value at step per unit (e.g. ms per unit); 0 when step is 0. */
    public static double toUnits(double value, double step) {
        return divide(value, step);
    }

    public static double roundTo(double value, int scale) {
        return round(value, scale);
    }

    public static boolean isLess(double a, double b) {
        return isGreater(b, a);
    }

    /** The edge zone of a width where dragging scrolls: width / parts. */
    public static double screenInset(double width, double parts) {
        return toUnits(width, parts);
    }

    /** value, but at least min. */
    public static double clamp(double value, double min) {
        return Math.max(value, min);
    }

    /**
     * The empty room after the track, half the screen width, in units of the editor's ruler (its
     * pixels per unit; before the ruler sets them, the track views' default of 120 dp).
     */
    public static double getEdgePadding(Context context) {
        Double pixelsPerUnit = context instanceof ViewModelStoreOwner ? new ViewModelProvider((ViewModelStoreOwner) context)
                .get(EditorViewModel.class).getPixelsPerUnitData().getValue() : null;
        return context.getResources().getDisplayMetrics().widthPixels / 2.0
                / (pixelsPerUnit != null && pixelsPerUnit > 0 ? pixelsPerUnit : dp2px(120f));
    }
}

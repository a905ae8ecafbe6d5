// Stand-in for the Honor ad SDK (not served): DrawableUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class DrawableUtils {
    public DrawableUtils() {
    }
    public static android.graphics.drawable.Drawable getDrawable(android.content.Context p0, int p1) {
        return null;
    }
}

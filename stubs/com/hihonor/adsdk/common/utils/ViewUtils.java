// Stand-in for the Honor ad SDK (not served): ViewUtils, only the members its callers use: lets a callback change a view's margins.
package com.hihonor.adsdk.common.utils;

public class ViewUtils {
    public ViewUtils() {
    }
    public static void updateMarginLayoutParams(android.view.View p0,
            java.util.function.Consumer<android.view.ViewGroup.MarginLayoutParams> p1) {
        if (p0 == null || p1 == null || !(p0.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) {
            return;
        }
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) p0.getLayoutParams();
        p1.accept(params);
        p0.setLayoutParams(params);
    }
}

// Stand-in for the Honor ad SDK (not served): ViewUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class ViewUtils {
    public ViewUtils() {
    }
    public static void updateMarginLayoutParams(com.hihonor.adsdk.base.widget.download.HnDownloadButton p0, java.lang.Object p1) {
    }
}

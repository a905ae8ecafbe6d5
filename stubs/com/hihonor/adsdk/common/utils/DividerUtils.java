// Stand-in for the Honor ad SDK (not served): DividerUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class DividerUtils {
    public DividerUtils() {
    }
    public static void updateDividers(android.widget.TextView p0, android.view.View p1, android.widget.TextView p2, android.view.View p3, android.widget.TextView p4, android.view.View p5, android.widget.TextView p6, android.view.View p7, android.widget.TextView p8) {
    }
}

// Stand-in for the Honor ad SDK (not served): FoldStatusUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.tracker.helper;

public class FoldStatusUtils {
    public FoldStatusUtils() {
    }
    public static java.lang.String getFoldStatus() {
        return null;
    }
}

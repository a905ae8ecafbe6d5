// Stand-in for the Honor ad SDK (not served): ReportUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report;

public class ReportUtils {
    public ReportUtils() {
    }
    public static void reportWebPageClick(int p0, com.hihonor.adsdk.base.api.BaseAd p1) {
    }
}

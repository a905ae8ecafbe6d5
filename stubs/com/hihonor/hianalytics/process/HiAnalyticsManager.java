// Stand-in for the Honor analytics/config SDK (not served): HiAnalyticsManager, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.process;

public class HiAnalyticsManager {
    public HiAnalyticsManager() {
    }
    public static java.lang.Object getInstanceByTag(java.lang.String p0) {
        return null;
    }
}

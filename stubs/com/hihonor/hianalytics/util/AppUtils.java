// Stand-in for the Honor analytics/config SDK (not served): AppUtils, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class AppUtils {
    public AppUtils() {
    }
    public static java.lang.String getAppId() {
        return "";
    }
}

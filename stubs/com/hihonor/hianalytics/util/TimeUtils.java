// Stand-in for the Honor analytics/config SDK (not served): TimeUtils, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class TimeUtils {
    public TimeUtils() {
    }
    public static long now() {
        return 0L;
    }
    public static int formatDuration(long p0) {
        return 0;
    }
}

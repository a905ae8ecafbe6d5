// Stand-in for the Honor ad SDK (not served): TimeFormatUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.player;

public class TimeFormatUtils {
    public TimeFormatUtils() {
    }
    public static java.lang.String formatTime(long p0, long p1) {
        return null;
    }
}

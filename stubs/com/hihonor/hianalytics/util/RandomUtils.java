// Stand-in for the Honor analytics/config SDK (not served): RandomUtils, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class RandomUtils {
    public RandomUtils() {
    }
    public static java.lang.Object randomInt(int p0, int p1) {
        return null;
    }
}

// Stand-in for the Honor analytics/config SDK (not served): RandomUtils, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class RandomUtils {
    public RandomUtils() {
    }
    public static int randomInt(int min, int bound) {
        return bound <= min ? min : min + new java.util.Random().nextInt(bound - min);
    }
}

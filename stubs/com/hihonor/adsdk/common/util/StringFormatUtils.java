// Stand-in for the Honor ad SDK (not served): StringFormatUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.util;

public class StringFormatUtils {
    public StringFormatUtils() {
    }
    public static java.lang.String format(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.String format(int p0, java.lang.String p1) {
        return null;
    }
}

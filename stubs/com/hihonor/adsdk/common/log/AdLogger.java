// Stand-in for the Honor ad SDK (not served): AdLogger, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.log;

public class AdLogger {
    public AdLogger() {
    }
    public static void error(java.lang.String p0, java.lang.String p1) {
    }
    public static void info(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
    }
    public static void warn(java.lang.String p0, java.lang.String p1) {
    }
    public static void info(java.lang.String p0, java.lang.String p1) {
    }
    public static void debug(java.lang.String p0, java.lang.String p1) {
    }
    public static void info(java.lang.String p0, java.lang.Object p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): Logger, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.log;

public class Logger {
    public Logger() {
    }
    public static void error(java.lang.String p0, java.lang.String p1) {
    }
    public static void info(java.lang.String p0, java.lang.String p1) {
    }
    public static void info(java.lang.String p0, java.lang.String p1, long p2, boolean p3) {
    }
    public static void warn(java.lang.String p0, java.lang.String p1) {
    }
    public static java.lang.String debug(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.String debug(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
    public static void info(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
    }
    public static void info(java.lang.String p0, java.lang.Object p1) {
    }
    public static void info(java.lang.String p0, java.lang.String p1, java.lang.String p2, boolean p3, boolean p4) {
    }
    public static void info(java.lang.String p0, java.lang.String p1, int p2, int p3, int p4, int p5, float p6, float p7, float p8) {
    }
    public static void v(java.lang.String p0, java.lang.Object p1) {
    }
    public static void d(java.lang.String p0, java.lang.String p1) {
    }
    public static void i(java.lang.String p0, java.lang.String p1) {
    }
    public static void e(java.lang.String p0, java.lang.String p1) {
    }
    public static void info(java.lang.String p0, java.lang.String p1, int p2, java.lang.String p3) {
    }
    public static java.lang.String debug(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static void info(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
    }
}

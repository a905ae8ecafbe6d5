// Stand-in for the Honor analytics/config SDK (not served): Logger2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class Logger2 {
    public Logger2() {
    }
    public static void info(java.lang.String p0, java.lang.String p1) {
    }
    public static void log(int p0, java.lang.String p1, com.hihonor.hianalytics.threads.Function1 p2) {
    }
    public static void error(java.lang.String p0, java.lang.String p1) {
    }
    public static void errorLazy(java.lang.String p0, com.hihonor.hianalytics.threads.Function1 p1) {
    }
    public static void verbose(java.lang.String p0, java.lang.Object p1) {
    }
    public static void c(java.lang.String p0, java.lang.String p1) {
    }
    public static void warn(java.lang.String p0, java.lang.String p1) {
    }
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.Object p2) {
    }
    public static void error(java.lang.String p0, java.lang.String p1, int p2) {
    }
    public static void debug(java.lang.String p0, java.lang.String p1) {
    }
    public static void errorLazy(java.lang.String p0, java.lang.Object p1) {
    }
    public static void debugLazy(java.lang.String p0, java.lang.Object p1) {
    }
}

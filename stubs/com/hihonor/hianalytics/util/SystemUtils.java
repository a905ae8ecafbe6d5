// Stand-in for the Honor analytics/config SDK (not served): SystemUtils, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class SystemUtils {
    public SystemUtils() {
    }
    public static java.lang.String getDesensitizedException(java.io.IOException p0) {
        return p0 == null ? "" : p0.getClass().getName();
    }
    public static java.lang.String getDesensitizedException(java.lang.Exception p0) {
        return p0 == null ? "" : p0.getClass().getName();
    }
    public static android.content.Context getContext() {
        return null;
    }
    public static java.lang.String getDesensitizedException(java.lang.Throwable p0) {
        return p0 == null ? "" : p0.getClass().getName();
    }
    public static java.lang.String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    public static boolean isExtraEnabled() {
        return false;
    }
    public static java.lang.String getProcessName() {
        return "";
    }
    public static int isUnlock() {
        return 0;
    }
    public static int isDefault() {
        return 0;
    }
    public static java.lang.Object c(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object b(java.lang.String p0, java.lang.Throwable p1) {
        return null;
    }
}

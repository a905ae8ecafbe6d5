// Stand-in for the Honor analytics/config SDK (not served): SharedPrefs, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class SharedPrefs {
    public SharedPrefs() {
    }
    public static java.lang.Object getString(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static void putString(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
    }
}

// Stand-in for the Honor analytics/config SDK (not served): SharedPreferencesUtil, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.util;

public class SharedPreferencesUtil {
    public SharedPreferencesUtil() {
    }
    public static int getInt(android.app.Application p0, java.lang.String p1, int p2) {
        return 0;
    }
    public static void putInt(android.app.Application p0, java.lang.String p1, int p2) {
    }
    public static void putString(android.app.Application p0, java.lang.String p1, java.lang.String p2) {
    }
    public static java.lang.String getString(android.app.Application p0, java.lang.String p1, java.lang.String p2) {
        return p2;
    }
}

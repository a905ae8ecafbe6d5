// Stand-in for the Honor analytics/config SDK (not served): SharedPrefs, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class SharedPrefs {
    public SharedPrefs() {
    }
    private static final java.util.Map<java.lang.String, java.lang.String> VALUES = new java.util.concurrent.ConcurrentHashMap<>();
    public static java.lang.String getString(java.lang.String file, java.lang.String key, java.lang.String def) {
        java.lang.String value = VALUES.get(file + "/" + key);
        return value == null ? def : value;
    }
    public static void putString(java.lang.String file, java.lang.String key, java.lang.String value) {
        if (value != null) {
            VALUES.put(file + "/" + key, value);
        }
    }
}

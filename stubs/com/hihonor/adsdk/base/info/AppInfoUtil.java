// Stand-in for the Honor ad SDK (not served): AppInfoUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info;

public class AppInfoUtil {
    public AppInfoUtil() {
    }
    public static java.lang.String getCallerPackageName() {
        return null;
    }
    public static java.lang.String getCpPackageName() {
        return null;
    }
    public static java.lang.Object getAppInfo() {
        return null;
    }
    public static java.lang.Object getPackageName() {
        return null;
    }
}

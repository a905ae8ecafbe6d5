// Stand-in for the Honor ad SDK (not served): MediaInfoUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info;

public class MediaInfoUtil {
    public MediaInfoUtil() {
    }
    public static java.lang.String getHostPackageName(java.lang.Object p0) {
        return null;
    }
}

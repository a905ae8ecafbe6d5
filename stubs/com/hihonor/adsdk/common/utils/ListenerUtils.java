// Stand-in for the Honor ad SDK (not served): ListenerUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class ListenerUtils {
    public ListenerUtils() {
    }
    public static void notifyListener(com.hihonor.adsdk.common.video.OnVideoPlayListener p0, java.lang.Object p1) {
    }
    public static void notifyListener(com.hihonor.adsdk.common.video.OnVideoPlayListener p0, java.lang.Runnable p1) {
    }
}

// Stand-in for the Honor ad SDK (not served): ToastUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.util;

public class ToastUtils {
    public ToastUtils() {
    }
    public static void showToast(int p0) {
    }
    public static void showToast(java.lang.String p0) {
    }
}

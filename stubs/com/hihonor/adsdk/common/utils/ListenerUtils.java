// Stand-in for the Honor ad SDK (not served): ListenerUtils, hands a call on to a listener that is set.
package com.hihonor.adsdk.common.utils;

import com.hihonor.adsdk.common.util.Callback;

public class ListenerUtils {
    public static <T> void notifyListener(T listener, Callback<T> callback) {
        if (listener != null && callback != null) {
            callback.call(listener);
        }
    }

    public static void notifyListener(Object listener, com.hihonor.adsdk.common.f.g callback) {
        if (listener != null && callback != null) {
            callback.hnadsa(listener);
        }
    }

    public static void notifyListener(Object listener, Runnable callback) {
        if (listener != null && callback != null) {
            callback.run();
        }
    }
}

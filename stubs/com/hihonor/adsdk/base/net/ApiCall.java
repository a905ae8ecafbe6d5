// Stand-in for the Honor ad SDK (not served): ApiCall, a request to the ad server. The stand-in has no network: every call answers
// on the main thread with an error (code 30003, "network not available").
package com.hihonor.adsdk.base.net;

import android.os.Handler;
import android.os.Looper;

public class ApiCall<T> {
    public static final java.lang.String CODE_NO_NETWORK = "30003";

    public void enqueue(ResponseCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            java.io.IOException error = new java.io.IOException("network not available");
            if (callback instanceof ResponseCallback2) {
                ((ResponseCallback2<T>) callback).onError(CODE_NO_NETWORK, error);
            } else {
                callback.onFailure(CODE_NO_NETWORK, error);
            }
        });
    }
}

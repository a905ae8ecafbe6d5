// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads;

import android.util.Log;

/** The SDK's log helper, under the name the app's code calls. */
public final class fi {
    private fi() {
    }

    /** Logs a warning. */
    public static void I(String tag, String message) {
        Log.w(tag, message);
    }
}

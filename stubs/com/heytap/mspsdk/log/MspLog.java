// Stand-in for the OPPO (heytap) MSP SDK's missing pieces (not served): its log.
package com.heytap.mspsdk.log;

import android.util.Log;

public final class MspLog {
    private MspLog() {
    }

    public static void e(String tag, Object message) {
        if (message instanceof Throwable) {
            Log.e(tag, "", (Throwable) message);
        } else {
            Log.e(tag, String.valueOf(message));
        }
    }

    /** Info the SDK logs only when debugging. */
    public static void iIgnore(String tag, String message) {
        Log.d(tag, message);
    }
}

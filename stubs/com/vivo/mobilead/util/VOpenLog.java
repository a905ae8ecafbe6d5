// Stand-in for the vivo ad SDK's open log (not served): writes to android.util.Log.
package com.vivo.mobilead.util;

import android.util.Log;

public final class VOpenLog {
    private VOpenLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

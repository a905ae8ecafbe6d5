// Stand-in for the OPPO (ixtavio) mobile-ad SDK's log helper (not served): a, b and d write to android.util.Log.
package com.ixtavio.cmn.an.f;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

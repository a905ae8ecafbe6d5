package unnamed;

import android.util.Log;

/** Logs caught exceptions that the caller recovers from. */
public abstract class CrashLogger {
    private static final String TAG = "CrashLogger";

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, t);
    }
}

package unnamed;

import android.util.Log;

/** Logs errors that the caller handles by going on, and throws for a missing argument. */
public abstract class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void report(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logAndReport(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}

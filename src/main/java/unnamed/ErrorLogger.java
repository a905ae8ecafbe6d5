package unnamed;

import android.util.Log;

/** Logs errors under a tag, with the message the caller built. */
public abstract class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void logError(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logError(String message, String tag, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }
}

package unnamed;

import android.util.Log;

/** Log lines of the animation loader under one tag. */
public abstract class DebugLog {
    private static final String TAG = "LOTTIE";

    /** A debug point whose message the build left out: nothing to write. */
    public static void debug() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}

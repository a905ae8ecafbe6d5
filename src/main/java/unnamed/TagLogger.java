package unnamed;

import android.util.Log;

/** Writes an error line under the caller's tag. */
public abstract class TagLogger {
    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}

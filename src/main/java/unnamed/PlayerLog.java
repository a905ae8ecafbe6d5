package unnamed;

import android.util.Log;

/**
 * Debug log of the video player's state changes.
 */
public abstract class PlayerLog {
    public static void print(String message) {
        Log.d("NiceVideoPlayer", message);
    }
}

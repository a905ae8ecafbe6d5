package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

/**
 * Platform calls of API level 26 for the floating-window and sing-along services. Callers check
 * SDK_INT first.
 */
public abstract class ApiCompat {

    /** The started service must call startForeground soon after, or the platform stops it. */
    public static void startForegroundFromActivity(Activity activity, Intent intent) {
        activity.startForegroundService(intent);
    }

    /** The song channel, under the id and name MediaProjectService registers it with. */
    public static NotificationChannel createSongChannel() {
        return new NotificationChannel("com_briretra_audiorecord_song", "com_briretra_audiorecord_song_service",
                NotificationManager.IMPORTANCE_DEFAULT);
    }
}

package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/** The audio tools' notification channel, and starting a foreground service. */
public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("com_briretra_audiorecord_tool", "音频编辑", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}

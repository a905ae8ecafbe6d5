/*
 * Holds the app, the notification objects and the custom views, and builds broadcast
 * PendingIntents for notification buttons. Each intent carries the "ButtonClick" action, is
 * limited to the app's own package and sends the view id as "ButtonId".
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.briretra.audiorecord.base.app.BaseApp;

public final class RecordNotificationHelper {
    public BaseApp app;
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews remoteViews;

    public final PendingIntent createButtonPendingIntent(int viewId) {
        Intent intent = new Intent("com.notification.intent.action.ButtonClick");
        intent.setPackage(this.app.getPackageName());
        intent.putExtra("ButtonId", viewId);
        // The view id doubles as the request code, so each button gets its own PendingIntent
        // rather than FLAG_UPDATE_CURRENT overwriting one shared intent's extras. From Android S a
        // mutability flag is required, and FLAG_MUTABLE is used.
        return PendingIntent.getBroadcast(this.app, viewId, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

/*
 * Static one-line wrappers around platform calls for notifications, job scheduling and receiver
 * registration. createNotificationChannel and createNotificationBuilder use the same channel id.
 * Notifications from the builder therefore go to that channel once it is registered with the
 * NotificationManager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.briretra.audiorecord.base.app.BaseApp;
import com.xiao.nicevideoplayer.BatteryReceiver;

public abstract class NotificationHelper4 {
    /**
     * Public visibility shows the full notification on a locked screen; setLockscreenSecret below
     * hides it there completely.
     */
    public static void setLockscreenPublic(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * When required is true, the job runs only while device storage is not low;
     * requireBatteryNotLow below does the same for the battery.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void setLockscreenSecret(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void setHighImportance(NotificationChannel notificationChannel) {
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }

    public static Notification.Builder createNotificationBuilder(BaseApp baseApp) {
        return new Notification.Builder(baseApp, "com_example_audiorecord");
    }

    public static NotificationChannel createNotificationChannel() {
        // The channel starts at default importance. setHighImportance can raise it before the
        // channel is registered, because the app cannot change a channel's importance after
        // registration.
        return new NotificationChannel("com_example_audiorecord", "FM_SERVICE", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void deleteSongNotificationChannel(NotificationManager notificationManager) {
        // Removes a separate channel whose id is the main id with "_song" appended.
        notificationManager.deleteNotificationChannel("com_example_audiorecord_song");
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void registerReceiverExported(Context context, ScreenStateReceiver screenStateReceiver, IntentFilter intentFilter) {
        // Passes the fixed flag value 4 unchanged, whereas registerReceiver below takes its flags
        // from the caller.
        context.registerReceiver(screenStateReceiver, intentFilter, 4);
    }

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void registerPlayerReceiver(Context context, BatteryReceiver batteryReceiver, IntentFilter intentFilter) {
        // Registered as not exported, so the receiver gets only broadcasts from this app or from
        // the system.
        context.registerReceiver(batteryReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}

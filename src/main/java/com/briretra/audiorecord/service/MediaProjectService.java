/*
 * Holds the app in the foreground with a single notification and does no other work. start
 * launches it, using the foreground start from Android O on. onCreate and onStartCommand both call
 * startForegroundNotification, which a flag limits to one run per instance. onDestroy removes the
 * notification, and onTimeout stops the service when the system's foreground time limit expires.
 */
package com.briretra.audiorecord.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

import unnamed.AndroidCompatHelper;
import unnamed.NotificationHelper3;

public final class MediaProjectService extends Service {
    public static final int defaultFlag = 0;
    /**
     * channelId is the channel the notification is posted to; serviceChannelId is only passed
     * along when the channel is built.
     */
    public final String channelId;
    public final String serviceChannelId;
    @Nullable
    public NotificationManager notificationManager;
    public boolean foregroundStarted;

    public MediaProjectService() {
        this.channelId = "com_briretra_audiorecord_song";
        this.serviceChannelId = "com_briretra_audiorecord_song_service";
    }

    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    /**
     * Each start request repeats the promotion check, and the flag turns repeats into no-ops.
     */
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        startForegroundNotification();
        // The system may recreate the service after it is killed.
        return START_STICKY;
    }

    public final void startForegroundNotification() {
        if (foregroundStarted) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This same id, 1000, is cancelled in onDestroy.
            final int NOTIFICATION_ID = 1000;
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_IMMUTABLE is added only on Android S and later, where a PendingIntent must
            // declare its mutability.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT
            );

            // The manager may be null, so the channel is created only behind the null check below.
            notificationManager = ((NotificationManager) AndroidCompatHelper.getNotificationManager(this));
            // new API call
            NotificationHelper3.placeholder();
            NotificationChannel songChannel = NotificationHelper3.createChannelWithName(channelId, serviceChannelId);

            try {
                NotificationManager manager = notificationManager;
                if (manager != null) {
                    manager.createNotificationChannel(songChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On 26 and later the channel's importance governs instead of the priority.
            NotificationCompat.Builder mBuilder = (new NotificationCompat.Builder(this, channelId))
                    .setContentTitle("录音大师")
                    .setContentText("获取权限中...")
                    .setSmallIcon(R.mipmap.icon_lyds_logo)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            try {
                // A failed promotion is only logged, and the flag is still set below, so it is not
                // retried.
                startForeground(NOTIFICATION_ID, mBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.foregroundStarted = true;
    }

    /**
     * The system calls this at the foreground time limit, and the stopSelf call leads to
     * onDestroy, which removes the notification.
     */
    public void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        this.stopSelf();
    }

    public void onDestroy() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            super.stopSelf();
        }

        if (notificationManager != null) {
            // Removes the notification by the same id it was posted under.
            notificationManager.cancel(1000);
        }
        super.onDestroy();
    }

    public static final void start(BaseActivity context) {
        try {
            Intent intent = new Intent(context, MediaProjectService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // After a foreground start the service must call startForeground soon, and
                // onCreate does this on creation.
                NotificationHelper3.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

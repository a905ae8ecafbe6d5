/*
 * Runs a foreground service that holds a looping MediaPlayer for the raw no_kill resource and a
 * worker thread. onCreate prepares the player and posts the notification. onStartCommand posts the
 * notification again, registers with EventBus and starts SwitchTaskRunnable task 21 on a new
 * thread whenever none is alive. onDestroy removes the notification and its channel, and it and
 * onTimeout both stop and release the player through stopPlayer.
 */
package com.briretra.audiorecord.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.LogUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.SwitchTaskRunnable;
import unnamed.NotificationHelper3;
import unnamed.NotificationHelper4;

public class SingASongService extends Service {
    public static final int defaultFlag = 0;
    /**
     * Replaced only when it is null or finished, so this service never starts a second thread
     * while one is still running.
     */
    public Thread playbackThread;
    public MediaPlayer mediaPlayer;
    public NotificationManager notificationManager;

    public final void startForegroundNotification() {
        // onDestroy cancels this same id, 1003.
        int NOTIFICATION_ID = 1003;

        // With no flag guard, every start command recreates the channel and reposts the
        // notification. The id stays the same, so the existing notification is updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_IMMUTABLE is required for a PendingIntent from Android S on, so it is added
            // only there.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT
            );

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                // new API call
                NotificationHelper3.placeholder();
                // A failure to create the channel is logged, and promotion is still attempted.
                notificationManager.createNotificationChannel(ApiCompat.createSongChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The other services in this package post to this same channel id literal.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "com_briretra_audiorecord_song");
            mBuilder.setContentTitle("音频编辑")
                    .setContentText("正在运行中...")
                    .setSmallIcon(R.mipmap.icon_lyds_logo)
                    .setContentIntent(pendingIntent)
            ;

            try {
                startForeground(NOTIFICATION_ID, mBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();


        try {
            // MediaPlayer.create returns null when the resource cannot be prepared, hence the
            // check. Here the player is only set to loop, not started.
            mediaPlayer = MediaPlayer.create(BaseApp.getInstance(), R.raw.no_kill);
            if ( mediaPlayer != null) {
                mediaPlayer.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A player failure is only logged and does not block promotion.
        startForegroundNotification();
    }

    /**
     * 停止并释放播放器
     */

    public final void stopPlayer() {
        try {
            if (mediaPlayer != null) {
                // If stop throws, the release and null assignment are skipped and the error is
                // logged.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        stopForeground(true);

        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                try {
                    notificationManager.cancel(1003);
                    NotificationHelper4.deleteSongNotificationChannel(notificationManager);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If cancelling or deleting the channel throws, every notification this app
                    // has posted is cancelled instead.
                    notificationManager.cancelAll();
                }
            }
        }

        // 停止播放
        stopPlayer();

        LogUtil.e("无声播放.onDestroy");
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventMessage msg) {
        //是否是我关注的消息
        switch (msg.getEventType()) {
            // EventBus refuses to register a class that has no @Subscribe method, so this handler
            // exists even though every event type falls to the default branch.
            default:
                break;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (playbackThread == null || !playbackThread.isAlive()) {
            playbackThread = new Thread(new SwitchTaskRunnable(this, 21));
            playbackThread.start();
        }

        // START_STICKY lets the system recreate the service after killing it; the intent is never
        // read, so a null one is harmless.
        return Service.START_STICKY;
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        // At the system's foreground time limit the player is released first, and stopSelf then
        // leads to onDestroy for the notification cleanup.
        stopPlayer();
        stopSelf();
    }
}

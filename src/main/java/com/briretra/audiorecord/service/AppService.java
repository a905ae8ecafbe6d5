/*
 * Runs as a foreground service showing the notification built by RecordManager. Both onCreate and
 * onStartCommand try to enter the foreground, and foregroundStarted turns later attempts into
 * no-ops. If no notification is built or startForeground throws, the service stops itself. It also
 * stops when the system reports a foreground-service timeout.
 */
package com.briretra.audiorecord.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.DefaultOptionsHolder;
import unnamed.RecordManager;

public final class AppService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    public boolean foregroundStarted = false;   // 标志是否已进入前台

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // From Android 8 the foreground notification is removed with stopForeground; older
        // versions call stopSelf instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopSelf();
        }
        super.onDestroy();
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        stopSelf();
    }

    /**
     * 启动前台服务并显示通知（仅在通知有效时调用）
     */
    public final void startForegroundNotification() {
        // Without this guard every start command would call startForeground again.
        if (foregroundStarted) return;

        DefaultOptionsHolder.defaultOptions.getClass();
        // 1. 构建通知
        final Notification notification = RecordManager.buildNotification();
        if (notification == null) {
            // 若通知无效，停止服务
            stopSelf();
            return;
        }

        try {
            // 2. 启动前台服务并显示通知
            startForeground(200, notification);
            foregroundStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
            // 启动失败时停止服务
            stopSelf();
        }
    }
}

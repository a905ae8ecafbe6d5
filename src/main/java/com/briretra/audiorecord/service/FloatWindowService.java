/*
 * Runs a foreground service that shows a floating window and keeps its recording clock current. An
 * activity calls start, and both onCreate and onStartCommand call startForegroundNotification, so
 * the service is promoted as soon as it exists. onStartCommand then registers with EventBus,
 * shares the FloatWindowManager.instance singleton through controller, shows the small window and
 * starts at most one repeating timer task. Type-6 events carry the clock text into the window.
 * onDestroy and onTimeout tear down the timer, the handler callbacks and the notification.
 */
package com.briretra.audiorecord.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.IndexedTimerTask;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloatWindowManager;
import unnamed.ApiCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.NotificationHelper3;

public class FloatWindowService extends Service {
    public NotificationManager notificationManager;
    /**
     * Created only in onStartCommand when it is null and reset to null on teardown, so repeated
     * start commands never stack a second timer.
     */
    public Timer timer = null;
    /**
     * Holds the last clock text from a type-6 event and starts at zero, so it has a value before
     * the first event arrives.
     */
    public String recordTime = "00:00:00";
    public final Handler handler = new Handler();
    public FloatWindowManager controller;
    /**
     * Guards startForegroundNotification, which runs from both onCreate and onStartCommand for the
     * same instance.
     */
    public boolean foregroundStarted = false;

    public static void start(Activity context) {
        try {
            Intent intent = new Intent(context, FloatWindowService.class);
            // From Android O a plain background service start can be refused, so the foreground
            // start path is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ApiCompat.startForegroundFromActivity(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // A failed start is only logged, and the calling activity gets no signal.
            e.printStackTrace();
        }
    }

    public static void stop(Activity activity) {
        try {
            Intent intent = new Intent(activity, FloatWindowService.class);
            activity.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startForegroundNotification() {
        if (!foregroundStarted) {
            // onDestroy cancels this same id, 1002, which differs from the ids the other services
            // in this package post.
            final int NOTIFICATION_ID = 1002;

            // Below O nothing is posted, yet the flag is still set afterwards, so later calls do
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(this, MainActivity.class);
                // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // added only on S and later.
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
                    NotificationHelper3.placeholder();
                    // If creating the channel fails, the error is logged and the builder below
                    // still targets the channel id literal.
                    notificationManager.createNotificationChannel(ApiCompat.createSongChannel());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "com_briretra_audiorecord_song");
                mBuilder.setContentTitle("录音大师")
                        .setContentText("悬浮窗运行中...")
                        .setSmallIcon(R.mipmap.icon_lyds_logo)
                        .setContentIntent(pendingIntent)
                ;

                try {
                    // If startForeground throws, the error is logged and the flag is still set, so
                    // the next start command does not retry.
                    startForeground(NOTIFICATION_ID, mBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        foregroundStarted = true;
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Promoting here as well as in onStartCommand gets the notification up as early as
        // possible after a foreground start request.
        startForegroundNotification();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering only when registered matters because the service can be destroyed
            // before any start command has registered it.
            EventBus.getDefault().unregister(this);
        }

        stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(1002);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        // With controller null, later type-6 events skip the window update.
        controller = null;
    }


    /**
     * MAIN thread mode delivers events on the UI thread, so the window text is changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        //是否是我关注的消息
        switch (msg.getEventType()) {
            case 6: //录制时钟
                recordTime = msg.getRecordTime();
                // 更新悬浮窗
                if (controller != null) {
                    // setPercentText is called statically; controller only shows that
                    // onStartCommand has run.
                    FloatWindowManager.setPercentText(recordTime);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check is needed because onStartCommand runs for every start request, and
            // registering twice is not allowed.
            EventBus.getDefault().register(this);
        }

        try {
            // The shared window manager is created lazily by the first start command that finds
            // none.
            if (FloatWindowManager.instance == null) {
                FloatWindowManager.instance = new FloatWindowManager();
            }
            controller = FloatWindowManager.instance;
            // Passing the application context keeps the window from holding the activity that
            // started the service.
            FloatWindowManager.showSmallWindow(getApplicationContext());
            if (timer == null) {
                timer = new Timer();
                // IndexedTimerTask with id 1 runs against this service at once and then every 500
                // ms.
                timer.scheduleAtFixedRate(new IndexedTimerTask(this, 1), 0L, 500L);
            }
        } catch (Exception e) {
            // A failure while showing the window or starting the timer is only logged, and the
            // service still returns sticky.
            e.printStackTrace();
        }

        // START_STICKY lets the system recreate the service after killing it. The method never
        // reads the intent, so a null intent on restart is harmless.
        return Service.START_STICKY;
    }

    // 应用进程不在前台，或桌面处于最上层时返回 true
    public static boolean isAppForeground(FloatWindowService s) {
        // Any exception, for example a null process name or top activity, ends in false.
        try {
            ActivityManager am = (ActivityManager) s.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            // From Lollipop the check uses process importance. Any process named like the package
            // that is neither foreground nor visible gives true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                if (appProcesses != null && !appProcesses.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo p : appProcesses) {
                        // Only processes whose name equals the package name count. For example,
                        // one matching process at IMPORTANCE_SERVICE gives true, while
                        // all-foreground matches let the loop end and fall through to false.
                        if (p.processName.equals(s.getPackageName())) {
                            if (p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    && p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                // Below Lollipop only the single top task is inspected. An empty list gives false;
                // otherwise the result is true when the top activity belongs to any home launcher.
                final List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (!tasks.isEmpty()) {
                    final ComponentName topActivity = tasks.get(0).topActivity;

                    // The home packages are queried again on every call.
                    ArrayList<String> HOME_LAUNCHERS = s.getHomeLauncherPackages();

                    return HOME_LAUNCHERS.contains(topActivity.getPackageName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Collects the package of every activity that resolves ACTION_MAIN with CATEGORY_HOME. A
     * failed query returns whatever was gathered so far, possibly an empty list.
     */
    public final ArrayList<String> getHomeLauncherPackages() {
        ArrayList<String> HOME_LAUNCHERS = new ArrayList<>();
        try {
            PackageManager pm = getPackageManager();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo ri : resolveInfos) {
                HOME_LAUNCHERS.add(ri.activityInfo.packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HOME_LAUNCHERS;
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // The system calls this when a foreground service passes its type's time limit. The timer
        // is nulled here, so the onDestroy that follows stopSelf skips its timer branch but still
        // cancels the notification.
        super.onTimeout(startId, fgsType);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        stopSelf();
    }

}

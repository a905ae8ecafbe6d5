/*
 * Drives one audio recording as a foreground service and keeps most shared state on the
 * RecordManager and AppConfig singletons. onStartCommand reads the output path and format from the
 * intent, builds an IRecorder for the configured capture source, fills a RecordParams and starts
 * recording. It then informs the manager's handler and restarts the manager's timer. EventBus
 * events steer the recording from a background thread: type 7 stops and cleans up, and type 8
 * toggles pause and resume. onDestroy and onTimeout release the recorder, timer and wake lock, and
 * the stopped flag tells onDestroy that the type-7 path already finished the recording.
 */
package com.briretra.audiorecord.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.czt.mp3recorder.IRecorder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.SilentUtils;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.IndexedTimerTask;
import unnamed.RecordParams;
import unnamed.DeviceHelper;
import unnamed.MultiTaskRunnable;
import unnamed.TextBuilderUtil;
import unnamed.NetworkUtils;
import unnamed.DispatchRunnable6;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DefaultOptionsHolder;
import unnamed.RecordManager;
import unnamed.AudioPathUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppConfigHolder;
import unnamed.RecordNotificationHelperHolder;
import unnamed.RecordNotificationHelper;
import unnamed.MiscUtils3;
import unnamed.ServiceBinder;

public class RecordService extends Service {
    public static final int defaultFlag = 0;
    /**
     * A new recorder is built for each start command that has a path, and it is released on stop,
     * on setup failure and on timeout.
     */
    public IRecorder recorder;
    /**
     * Taken from RecordManager on each start command, and the recorder is prepared with it.
     */
    public Handler handler;
    /**
     * A type-7 event sets this, so onDestroy skips a second stop and finishRecording; onDestroy
     * then resets it.
     */
    public boolean stopped = false;
    public boolean foregroundStarted = false;

    public String recordPath;
    /**
     * Defaults to 1 when the intent carries no record_format extra.
     */
    public int recordFormat;

    public final void startForegroundNotification() {
        if (!foregroundStarted) {
            // 创建通知并启动前台服务
            LogUtil.e("启动一次===================");
            // A null notification means the service cannot be promoted, so it stops itself
            // instead.
            Notification notification = RecordManager.buildNotification();
            if (notification != null) {
                try {
                    // 200 is also the id the pause branch re-notifies through RecordNotificationHelper,
                    // so both update the same notification.
                    startForeground(200, notification);
                    // Set only after startForeground succeeds, so a failed attempt leaves it
                    // false.
                    foregroundStarted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSelf();
                }
            } else {
                stopSelf();
            }
        }
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        LogUtil.e("Service.onBind");
        // Unlike the other services in this package, binding returns a ServiceBinder.
        return new ServiceBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtil.e("Service.onCreate");
        startForegroundNotification();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e("Service.onStartCommand..mic");

        startForegroundNotification();

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        handler = DefaultOptionsHolder.defaultOptions.handler;

        if (intent != null) {
            try {
                recordPath = intent.getStringExtra("record_path");
                // The extras are read inside a try, so a bad intent leaves the path null and sends
                // control to the empty-path branch.
                recordFormat = intent.getIntExtra("record_format", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            StringBuilder b = new StringBuilder("完整路径=");
            TextBuilderUtil.appendAndLogInfo(recordPath, b);

            if (TextUtil.isEmpty(recordPath)) { // 录音路径为空
                RecordManager recordManager = DefaultOptionsHolder.defaultOptions;
                // With no path, nothing is recorded and RecordManager task 18 is posted after 500
                // ms, which is the same step taken when setup fails.
                recordManager.handler.postDelayed(new DispatchRunnable6(recordManager, 18), 500L);
            } else {
                try {
                    AppConfig defaultOptions = AppConfigHolder.defaultConfig;
                    // The recording flag is set before the recorder exists, and onDestroy clears
                    // it.
                    defaultOptions.recording = true;
                    int recordMode = 1003;
                    // Source id 1003 selects the mic recorder and keeps audio source 1003. Any
                    // other source id switches the audio source to 1001.
                    boolean isMic = defaultOptions.recordSourceId == 1003;
                    recorder = DeviceHelper.createRecorder(recordFormat, isMic);

                    float sco;
                    if (defaultOptions.recordSourceId == 1003) {
                        sco = 0.0F;
                    } else {
                        if (defaultOptions.recordSourceId == 1004) {
                            // Only source 1004 reads the stored bluetooth_volume, dividing it by
                            // 30 and multiplying by 3; for example, a stored 15 gives 0.5 and then
                            // 1.5. A stored value that is not an Integer throws here and lands in
                            // the catch below.
                            int bt_vol = (int) SPUtils.get("bluetooth_volume", 0);
                            sco = (float) Arith.mul(Arith.div((double) bt_vol, 30.0, 2), 3.0D);
                        } else {
                            sco = 0.0F;
                        }
                        recordMode = 1001;
                    }


                    // Some fields are assigned twice, and the later values are the ones used:
                    // sampleRate becomes getCustomHz, voiceIndex the configured index, denoise the
                    // stored record_denoise flag and volume the computed value.
                    RecordParams params = new RecordParams();
                    params.sampleRate      = 44100;
                    params.channelCount    = 2;
                    params.channelConfig   = 12;
                    params.mode            = 1;
                    params.voiceIndex      = 0;
                    params.volume          = 0.0F;
                    params.denoise = false;
                    params.projection = defaultOptions.mediaProjection;
                    params.outputPath           = recordPath;
                    params.captureMode          = defaultOptions.recordSourceId;
                    params.sampleRate           = AppConfig.getCustomHz();
                    params.audioSource          = recordMode ;
                    params.voiceIndex           = defaultOptions.voiceIndex;
                    params.denoise              = (Boolean)SPUtils.get("record_denoise", false);

                    params.volume = sco;
                    // prepare receives the parameters and the manager's handler before startRecord
                    // runs.
                    recorder.prepare(params, handler);

                    recorder.startRecord();
                    // Message 1001, with the recorder as obj, goes to the handler only when the
                    // recorder reports it is recording.
                    if (handler != null && recorder != null && recorder.isRecording()) {
                        Message msg = Message.obtain();
                        msg.obj = recorder;
                        msg.what = 1001;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any setup exception releases the partly built recorder, posts task 18 and
                    // returns before the timer is started.
                    if (recorder != null) {
                        recorder.release();
                    }
                    RecordManager recordManager = DefaultOptionsHolder.defaultOptions;
                    recordManager.handler.postDelayed(new DispatchRunnable6(recordManager, 18), 500L);
                    return Service.START_NOT_STICKY;
                }

                // 开始计时
                RecordManager recordManager = DefaultOptionsHolder.defaultOptions;
                LogUtil.e("开始计时。。");
                // Cancelling first keeps only one manager timer alive when a new start command
                // arrives during an ongoing recording.
                recordManager.cancelTimer();
                recordManager.timer = new Timer();
                // Task 5 runs against the manager at once and then every 999 ms.
                recordManager.timer.scheduleAtFixedRate(new IndexedTimerTask(recordManager, 5), 0L, 999L);
                LogUtil.e("分段.下一段开始");
            }
        } else {
            // Without an intent there is no path or format to record with.
            stopSelf();
        }

        // START_NOT_STICKY means a killed service is not recreated unless start requests are still
        // pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        LogUtil.e("Service.onDestroy");
        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // stopped is true only after a type-7 event has already stopped the recorder and cleaned
        // up, in which case this block is skipped.
        if (!stopped) {
            if (recorder != null && recorder.isRecording()) {
                recorder.stopRecord();
                recorder.release();
            }

            int fmt = AppConfig.getRecordFormat();
            // finishRecording is skipped for record format 4.
            if (fmt != 4) {
                DefaultOptionsHolder.defaultOptions.finishRecording();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);   // true将移除通知
            }
            stopSelf();
            LogUtil.e("XYZ:RecordService StopRecord!");
        }

        // This runs on every destroy, whichever path ended the recording.
        DefaultOptionsHolder.defaultOptions.cancelTimer();

        // 释放 WakeLock
        if (DefaultOptionsHolder.defaultOptions.wakeLock != null) {
            // The wake lock is released once and nulled, so a later destroy or timeout does not
            // release it again.
            DefaultOptionsHolder.defaultOptions.wakeLock.release();
            DefaultOptionsHolder.defaultOptions.wakeLock = null;
        }

        // Reset so that the next session's destroy takes the full stop path again unless another
        // type-7 event arrives.
        stopped = false;
        AppConfig defaultOptions = AppConfigHolder.defaultConfig;
        defaultOptions.recording = false;

        // The analytics label is one of three tags: not logged in, VIP, or ordinary user. The
        // pause and resume branches follow the same pattern.
        if (AppConfig.isUserLoggedIn()) {
            if ( defaultOptions.isVip()) {
                NetworkUtils.sendEventWithType(this, "2021_record_stop", "VIP_录音结束");
            } else {
                NetworkUtils.sendEventWithType(this, "2021_record_stop", "普通用户_录音结束");
            }
        } else {
            NetworkUtils.sendEventWithType(this, "2021_record_stop", "未登录_录音结束");
        }


        EventBus eventBus = EventBus.getDefault();
        // Event 72 is posted only after all cleanup has run.
        MiscUtils3.postEvent(72, eventBus);
        super.onDestroy();
    }


    /**
     * BACKGROUND mode never delivers on the main thread, so the recorder and file work here stays
     * off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventMessage msg) {
        switch (msg.getEventType()) {
            case 7: // 停止
                // Set first so the onDestroy that follows stopSelf skips its own stop and
                // finishRecording.
                this.stopped = true;
                if (recorder != null && recorder.isRecording()) {
                    recorder.stopRecord();
                    recorder.release();
                }
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // The manager's current file path is deleted and then cleared.
                AudioPathUtils.deleteRecursively(DefaultOptionsHolder.defaultOptions.filePath);
                DefaultOptionsHolder.defaultOptions.filePath = "";
                if (AppConfig.isRecordSilence()) {
                    SilentUtils.silentSwitchOff(DefaultOptionsHolder.defaultOptions.activity);
                }
                if (DefaultOptionsHolder.defaultOptions.isRecovering) {
                    // This must run before saveRecordPath("") below, because it reads the record
                    // path that is about to be cleared.
                    DefaultOptionsHolder.defaultOptions.saveRecordedFile(AppConfig.getRecordPath());
                }

                appConfig.saveRecordPath("");

                // Event 11 announces the stop after the path is cleared.
                EventBus.getDefault().post(new EventMessage(11));

                // 清理状态
                DefaultOptionsHolder.defaultOptions.stopAndReset();
                // recordState becomes 2 after a stop, 1 after a resume and 3 after a pause.
                RecordManager.recordState = 2;

                // 恢复录音时间为0
                RecordManager.updateNotificationTime("00:00:00");

                // With the running flag false, later type-8 events are ignored.
                DefaultOptionsHolder.defaultOptions.isServiceRunning = false;
                DefaultOptionsHolder.defaultOptions.activity = null;

                if (AppUtil.isAndroid14()) {
                    // Android 14 does not allow a MediaProjection to be reused, so the stored one
                    // is cleared there.
                    appConfig.mediaProjection = null;
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                }
                stopSelf();

                break;

            case 8: // 开始/暂停
                // Type 8 does nothing unless the manager marks the service as running. The branch
                // is chosen by the recorder's own pause state.
                if (DefaultOptionsHolder.defaultOptions.isServiceRunning) {
                    if (this.recorder.isPause()) {
                        this.recorder.resumeRecord();
                        // RecordManager task 22 is posted 500 ms after the recorder resumes.
                        DefaultOptionsHolder.defaultOptions.handler.postDelayed(new MultiTaskRunnable(DefaultOptionsHolder.defaultOptions, 22), 500);
                        RecordManager.recordState = 1;
                        AppConfig defaultOptions = AppConfigHolder.defaultConfig;
                        Context context = DefaultOptionsHolder.defaultOptions.activity;
                        boolean userLoggedIn = AppConfig.isUserLoggedIn();
                        if (userLoggedIn) {
                            if ( defaultOptions.isVip()) {
                                NetworkUtils.sendEventWithType(context, "2021_record_continue", "VIP_继续录音");
                            } else {
                                NetworkUtils.sendEventWithType(context, "2021_record_continue", "普通用户_继续录音");
                            }
                        } else {
                            NetworkUtils.sendEventWithType(context, "2021_record_continue", "未登录_继续录音");
                        }


                        EventBus eventBus = EventBus.getDefault();
                        MiscUtils3.postEvent(10, eventBus);
                        // On resume, message 1001 is sent empty after 20 ms, whereas the start
                        // path attaches the recorder to it.
                        DefaultOptionsHolder.defaultOptions.handler.sendEmptyMessageDelayed(1001, 20L);
                    } else {
                        this.recorder.pauseRecord();
                        // Cancelling the timer stops the clock from counting while paused.
                        DefaultOptionsHolder.defaultOptions.cancelTimer();
                        NetworkUtils.sendEvent("record_pause");
                        AppConfig defaultOptions = AppConfigHolder.defaultConfig;
                        Context context = DefaultOptionsHolder.defaultOptions.activity;
                        if (AppConfig.isUserLoggedIn()) {
                            if ( defaultOptions.isVip()) {
                                NetworkUtils.sendEventWithType(context, "2021_record_pause", "VIP_录音暂停");
                            } else {
                                NetworkUtils.sendEventWithType(context, "2021_record_pause", "普通用户_录音暂停");
                            }
                        } else {
                            NetworkUtils.sendEventWithType(context, "2021_record_pause", "未登录_录音暂停");
                        }


                        RecordManager.recordState = 3;
                        EventBus eventBus = EventBus.getDefault();
                        MiscUtils3.postEvent(12, eventBus);
                        RecordNotificationHelper helper = RecordNotificationHelperHolder.helper;
                        // The notification is switched to the pause text and continue icon, then
                        // reposted under id 200, so it replaces the foreground notification.
                        helper.remoteViews.setTextViewText(R.id.notify_record_stats, helper.app.getString(R.string.sky_pause));
                        helper.remoteViews.setImageViewResource(R.id.notify_record_pause, R.drawable.icon_not_record_continue);
                        helper.notificationManager.notify(200, helper.notification);
                    }
                }
        }
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // Runs at the system's foreground time limit and releases the same resources as onDestroy,
        // except that finishRecording is not called here. The stopSelf below then leads to
        // onDestroy with stopped still false.
        super.onTimeout(startId, fgsType);
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecord();
            recorder.release();
        }
        DefaultOptionsHolder.defaultOptions.cancelTimer();

        // 释放 WakeLock
        if (DefaultOptionsHolder.defaultOptions.wakeLock != null) {
            DefaultOptionsHolder.defaultOptions.wakeLock.release();
            DefaultOptionsHolder.defaultOptions.wakeLock = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);   // true将移除通知
        }
        stopSelf();
        stopSelf();
    }
}

/*
 * Runs one recording session. prepareAndStart stores the session fields, then either opens
 * Bluetooth SCO (when recordSourceId is 1004) or calls startRecording. startRecording builds a
 * timestamped output path, holds a wake lock and starts RecordService with that path and format.
 * finishRecording either saves the new file through saveRecording or, when a recovered earlier
 * part is stored, merges both parts with FfmpegCommandRunner first. stopAndReset stops the service
 * and restores the saved rate settings. The static recordState (1 once the service starts, 2 after
 * finish or reset) picks the status text and icon in the shared notification that
 * buildNotification creates and updateNotificationTime refreshes.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import com.czt.mp3recorder.IRecorder;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.service.RecordService;
import com.briretra.audiorecord.utils.AppManager;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.BluetoothUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.SilentUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;

public final class RecordManager {
    /**
     * When null, startRecording and stopAndReset fall back to AppManager's current activity.
     * saveRecording clears it after a failed save.
     */
    public Activity activity;
    public IRecorder recorder;
    /**
     * Created the first time startRecording runs and reused afterwards. It is acquired on each
     * start and released here only when the service fails to start.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Cancelled, purged and dropped by cancelTimer, which stopAndReset calls.
     */
    public Timer timer;


    /**
     * saveRecording returns at once while this is false. It is set before the service starts and
     * cleared after a save attempt or when the service fails to start.
     */
    public boolean isRecording = false;
    /**
     * The start time in epoch millis as a decimal string, handed to the saved AudioBean.
     */
    public String timestamp;
    /**
     * Static so the static notification methods can read it: 1 once the service has started, 2
     * after finishRecording or stopAndReset.
     */
    public static int recordState = 2;
    public String title;
    public String dateString;
    public int sourceType;
    /**
     * Together with subsectionTime, this decides duration in startRecording. A value of 0 marks
     * the first segment.
     */
    public int nextTime = 0;
    /**
     * Read from the "subsection_time" preference on each start. A value of 0 leaves duration at
     * -1.
     */
    public int subsectionTime = 0;
    public boolean isServiceRunning = false;
    /**
     * When true, saveRecording skips the completion analytics, toasts and events, and
     * finishRecording skips the notification reset. prepareAndStart sets it back to false.
     */
    public boolean isSubsection = false;
    public boolean isRecovering = false;
    /**
     * Set by prepareAndStart to "change_volume_internal.wav" in the files folder, and deleted
     * after each save. saveRecording builds a File from it, so prepareAndStart must run before any
     * save.
     */
    public String volumeTempPath;
    public String filePath;
    /**
     * Read from AppConfig on each start: 2 gives .wav, 3 gives .aac, 4 gives .amr, and any other
     * value gives .mp3.
     */
    public int format;
    /**
     * Handed back to AppConfig.setRecordFormat by stopAndReset when non-zero, then zeroed so a
     * second stop restores nothing.
     */
    public int savedSampleRate = 0;
    /**
     * Written back to the "custom_hz" preference by stopAndReset, but only for source 1004 and
     * only when both saved values are non-zero.
     */
    public int customSampleRate = 0;
    /**
     * -1 unless a subsection continuation computed it. It is stored in the AudioBean and picks the
     * analytics bucket in saveRecording.
     */
    public int duration;
    /**
     * saveRecording posts a delayed ClickReenableTask on this in one branch, so it must be set
     * before a save reaches that branch.
     */
    public Handler handler;
    // Defaults DefaultOptionsHolder sets on the shared manager.
    public int mode, retryCount, errorCount;
    public boolean started, enabled, paused, released;

    public RecordManager() {
    }

    /**
     * Returns now, unless recordDate (the day the calendar's record button was used on) holds a
     * yyyyMMdd day. In that case the day is joined with the current HHmmss, so the recording keeps
     * the stored day but the current clock time. A non-empty value is cleared on the call that uses
     * it, so the override applies once.
     */
    public static long getRecordStartTime() {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        String type = appConfig.recordDate;
        if (TextUtil.isEmpty(type)) {
            return System.currentTimeMillis();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The current clock is formatted with a dash between the day and the time, so split[1] is
        // the HHmmss part. For example, a stored day D with the clock at 15:30:12 gives
        // "D-153012", which is parsed back into millis.
        String pattern = TimeUtils.millis2String(currentTimeMillis, new SimpleDateFormat("yyyyMMdd-HHmmss"));
        String[] split = pattern.split("-");
        // 检查数组长度，确保有足够的元素
        if (split.length >= 2) {
            String datePart = type;
            // 提取时间部分
            String timePart = split[1];

            // 重新拼接日期和时间部分
            String combinedDateTime = datePart + "-" + timePart;

            // 解析拼接后的日期和时间为毫秒数
            currentTimeMillis = TimeUtils.string2Millis(combinedDateTime, new SimpleDateFormat("yyyyMMdd-HHmmss"));
        }
        // This is cleared whether or not the split produced a time part.
        appConfig.recordDate = "";
        return currentTimeMillis;
    }

    /**
     * Starts a recording. It aborts with a toast when there is no activity or the files folder
     * can't be made. Otherwise it sets the file path, start time and title, turns on silence mode
     * if enabled, sends analytics, holds the wake lock and starts RecordService. Only after the
     * service starts does it set isServiceRunning and recordState to 1.
     */
    public final void startRecording() {
        if (activity == null) {
            activity = AppManager.getAppManager().currentActivity();
        }
        if (activity == null) {
            ToastUtil.s(BaseApp.getInstance().getString(R.string.toast_record_fail_context));
            return;
        }
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // A non-VIP user always records with recordSourceId 1001, whatever was chosen before.
        if (!appConfig.isVip()) {
            appConfig.recordSourceId = 1001;
        }
        String rootPath = AudioPathUtils.getAppFilesDir();

        File file = new File(rootPath);
        boolean dirCreated = true;
        LogUtil.e("文件路径=" + file.getPath());
        // If the folder can't be made, it is retried once after pointing AudioPathUtils at the
        // application; only a second failure aborts.
        if (!file.exists() && !file.mkdirs()) {
            AudioPathUtils.application = BaseApp.getInstance();
            File file1 = new File(AudioPathUtils.getAppFilesDir());
            if (!file1.exists() && !file1.mkdirs()) {
                dirCreated = false;
            }
        }

        if (!dirCreated) {
            ToastUtil.s(activity.getString(R.string.toast_file_create_fail));
            return;
        }
        // Example with subsection_time 300: when nextTime is 0, nextTime becomes 301 and duration
        // stays -1. When nextTime is 601, duration becomes 601 - 300 - 1 = 300.
        duration = -1;
        subsectionTime = (int) SPUtils.get("subsection_time", 0);
        if (subsectionTime > 0) {
            if (nextTime == 0) {
                nextTime = subsectionTime + 1;
            } else {
                duration = nextTime - subsectionTime-1;
            }
        }
        format = AppConfig.getRecordFormat();
        String suffix;
        int currentFormat = format;
        if (currentFormat == 2) {
            Activity wavFormatActivity = activity;
            if (AppConfig.isUserLoggedIn()) {
                if (appConfig.isVip()) {
                    NetworkUtils.sendEventWithType(wavFormatActivity, "2021_record_live", "VIP_WAV格式下录音");
                } else {
                    NetworkUtils.sendEventWithType(wavFormatActivity, "2021_record_live", "普通用户_WAC格式下录音");
                }
            } else {
                NetworkUtils.sendEventWithType(wavFormatActivity, "2021_record_live", "未登录_WAV格式下录音");
            }
            suffix = ".wav";
        } else if (currentFormat == 3) {
            Activity aacFormatActivity = activity;
            if (AppConfig.isUserLoggedIn()) {
                if (appConfig.isVip()) {
                    NetworkUtils.sendEventWithType(aacFormatActivity, "2021_record_live", "VIP_AAC格式下录音");
                } else {
                    NetworkUtils.sendEventWithType(aacFormatActivity, "2021_record_live", "普通用户_AAC格式下录音");
                }
            } else {
                NetworkUtils.sendEventWithType(aacFormatActivity, "2021_record_live", "未登录_AAC格式下录音");
            }
            suffix = ".aac";
        } else if (currentFormat != 4) {
            Activity mp3FormatActivity = activity;
            if (AppConfig.isUserLoggedIn()) {
                if (appConfig.isVip()) {
                    NetworkUtils.sendEventWithType(mp3FormatActivity, "2021_record_live", "VIP_MP3格式下录音");
                } else {
                    NetworkUtils.sendEventWithType(mp3FormatActivity, "2021_record_live", "普通用户_MP3格式下录音");
                }
            } else {
                NetworkUtils.sendEventWithType(mp3FormatActivity, "2021_record_live", "未登录_MP3格式下录音");
            }
            suffix = ".mp3";
        } else {
            suffix = ".amr";
        }
        // This is set before the service starts because saveRecording returns early unless it is
        // true.
        isRecording = true;
        // This call consumes any one-off recordDate override, so it must run exactly once per
        // recording start.
        long startTime = getRecordStartTime();
        String timeString = String.valueOf(startTime);
        timestamp = timeString;
        title = appConfig.generateRecordName(startTime);
        String formatTime = CommonUtils2.formatTime("yyyyMMdd_HHmmss", startTime);
        dateString = formatTime;
        String RecordRootPath = AudioPathUtils.getAppFilesDir();
        // The path is the files folder plus yyyyMMdd_HHmmss plus the suffix. saveRecordedFile
        // parses the same pattern back out of a file name to recover the start time.
        filePath = CommonUtils3.appendStringsToBuilder(new StringBuilder().append(RecordRootPath),formatTime,suffix);
        // Silence mode is switched on here and back off in finishRecording.
        if (AppConfig.isRecordSilence()) {
            SilentUtils.silentSwitchOn(activity);
            Activity silenceActivity = activity;
            if (AppConfig.isUserLoggedIn()) {
                if (appConfig.isVip()) {
                    NetworkUtils.sendEventWithType(silenceActivity, "2021_record_live", "VIP_勿扰模式_开启");
                } else {
                    NetworkUtils.sendEventWithType(silenceActivity, "2021_record_live", "普通用户_勿扰模式_开启");
                }
            } else {
                NetworkUtils.sendEventWithType(silenceActivity, "2021_record_live", "未登录_勿扰模式_开启");
            }
        }
        // Event 9 is posted only when duration stayed -1, meaning no subsection time is set or
        // this is the first segment.
        if (duration == -1) {
            MiscUtils3.postEvent(9, EventBus.getDefault());
        }

        String latestRecordingPath = AppConfig.getRecordPath();
        LogUtil.e("返回结果,旧路径：" + latestRecordingPath);


        // The new path is stored only when none is stored yet. saveRecording resets it to "", so a
        // non-empty stored path left from an interrupted run becomes the earlier part that
        // finishRecording merges when recovering.
        if (TextUtil.isEmpty(latestRecordingPath)) {
            appConfig.saveRecordPath(filePath);
        }
        NetworkUtils.sendEvent("record_start");
        Activity startEventActivity = activity;
        if (AppConfig.isUserLoggedIn()) {
            if (appConfig.isVip()) {
                NetworkUtils.sendEventWithType(startEventActivity, "2021_record_start", "VIP_录音次数");
            } else {
                NetworkUtils.sendEventWithType(startEventActivity, "2021_record_start", "普通用户_录音次数");
            }
        } else {
            NetworkUtils.sendEventWithType(startEventActivity, "2021_record_start", "未登录_录音次数");
        }
        Activity sampleRateActivity = activity;
        // Rates outside the nine listed values send no sample-rate event.
        switch (AppConfig.getCustomHz()) {
            case 8000:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "8Khz录音");
                break;
            case 11025:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "11Khz录音");
                break;
            case 12000:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "12Khz录音");
                break;
            case 16000:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "16Khz录音");
                break;
            case 22050:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "22Khz录音");
                break;
            case 24000:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "24Khz录音");
                break;
            case 32000:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "32Khz录音");
                break;
            case 44100:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "44Khz录音");
                break;
            case 48000:
                NetworkUtils.sendEventWithType(sampleRateActivity, "2021_record_hz", "48Khz录音");
                break;
        }

        if (wakeLock == null) {
            wakeLock = ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK,"cn");
        }

        // The lock is acquired with no timeout, so it stays held until released. Releases shown
        // here happen only when the service fails to start.
        wakeLock.acquire();

        // 启动录音服务，Android 8.0 及以上以前台服务方式启动
        try {
            // A failure to start the service is printed and ends the start: the wake lock is
            // released, and isServiceRunning and recordState are not set below.
            Intent intent = new Intent(activity, RecordService.class);
            intent.putExtra("record_path", filePath);
            intent.putExtra("record_format", format);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ForegroundServiceHelper.start(activity, intent);
            } else {
                activity.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            wakeLock.release();
            return;
        }
        isServiceRunning = true;

        recordState = 1;
    }

    /**
     * Stores a finished file. A file larger than 1024 bytes becomes a saved AudioBean, with
     * completion events and toasts for non-subsection recordings. A smaller file is deleted, a
     * failure toast is shown, event 26 is posted and activity is cleared. In both cases the
     * recording flags are reset, the stored record path is emptied and the volume temp file is
     * removed.
     */
    public final void saveRecording(String filePath) {
        if (!isRecording || TextUtil.isEmpty(filePath)) {
            return;
        }

        File audioFile = new File(filePath);
        if (audioFile.length() > 1024) {
            AudioBean audioBean = RecordUtils.createTimedAudioBean(
                    audioFile, filePath, title, timestamp, duration, isRecovering
            );
            LogUtil.e("音频信息：" + audioBean.toString());
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            String nickname = appConfig.nickname;
            String nicknameSafe = nickname == null ? "" : nickname;
            // Only a non-empty nickname starts the AudioLoadTask. The bean is saved locally either
            // way.
            if (nicknameSafe.length() != 0) {
                new AudioLoadTask(7, nicknameSafe, audioBean).execute(new Void[0]);
            }
            audioBean.save();
            appConfig.setRecordNameBase(audioBean.getTitle());
            EventBus.getDefault().post(new EventMessage(1));
            StringBuilder sb = new StringBuilder();
            sb.append("分段.saveAudio。isSubsection=").append(isSubsection).append("，mNextTime==");
            MiscHelpers.logBuilder(nextTime, sb);
            if (!isSubsection) {
                NetworkUtils.sendEvent("record_complete");
                Activity activity1 = activity;
                // A non-subsection recording normally has duration -1, so it falls into the first
                // bucket below 60. The buckets are split at 60, 600 and 3600.
                int recordDuration = duration;
                if (recordDuration < 60) {
                    NetworkUtils.sendEventWithType(activity1, "2021_record_duration", "录音1分钟以内");
                } else if (recordDuration < 600) {
                    NetworkUtils.sendEventWithType(activity1, "2021_record_duration", "录音1-10分钟");
                } else if (recordDuration < 3600) {
                    NetworkUtils.sendEventWithType(activity1, "2021_record_duration", "录音10-60分钟");
                } else {
                    NetworkUtils.sendEventWithType(activity1, "2021_record_duration", "录音60分钟以上");
                }
                // If isStopReduceEnabled is set and "float_skip" is false, a success toast and
                // event 31 follow. Otherwise, an unset isVipChecked posts event 25 and schedules
                // ClickReenableTask after 500 ms, while a set one gives the same toast and event
                // 31.
                if (appConfig.isStopReduceEnabled && !((Boolean) SPUtils.get("float_skip", false))) {

                        ToastUtil.s(activity.getString(R.string.toast_record_save_suc));

                    MiscUtils3.postEvent(31, EventBus.getDefault());
                } else {
                    if (!appConfig.isVipChecked) {
                        MiscUtils3.postEvent(25, EventBus.getDefault());
                        handler.postDelayed(new ClickReenableTask(this,7),500L);
                    } else {

                            ToastUtil.s(activity.getString(R.string.toast_record_save_suc));

                        MiscUtils3.postEvent(31, EventBus.getDefault());
                    }

                }
                if (appConfig.recordSourceId == 1004) {
                    NetworkUtils.sendEventWithType(activity, "2022_bluetooth_record", "远程录音_录音_开始录制_保存");
                }
                // Both flags are reset after use, so each one affects a single save.
                appConfig.isStopReduceEnabled = false;
                appConfig.isVipChecked = false;
            }
        } else {
            // Files of 1024 bytes or less are discarded as failed recordings.
            FileUtil.deleteFile(audioFile);

                ToastUtil.s(activity.getString(R.string.toast_record_fail_again));
            MiscUtils3.postEvent(26, EventBus.getDefault());
            activity = null;
        }
        isRecovering = false;
        isRecording = false;
        AppConfig defaultConfig = AppConfigHolder.defaultConfig;

        // Emptying the stored path means finishRecording won't see a part to merge next time.
        defaultConfig.saveRecordPath("");
        File volFile = new File(volumeTempPath);
        if (volFile.exists()) {
            FileUtil.deleteFile(volFile);
        }
    }

    /**
     * Imports an existing file without checking isRecording. The start time comes from a
     * yyyyMMdd_HHmmss file name, and the title is generated from it. Any non-empty file, not just
     * files over 1024 bytes, is saved with duration 0. The stored record path is cleared even when
     * the file is empty.
     */
    public final void saveRecordedFile(String filePath) {
        if (TextUtil.isEmpty(filePath)) {
            return;
        }

        File audioFile = new File(filePath);
        long timestampLong = TimeUtils.string2Millis(
                AudioPathUtils.getFileName(filePath), new SimpleDateFormat("yyyyMMdd_HHmmss")
        );
        String timestampString = String.valueOf(timestampLong);
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        String generatedTitle = appConfig.generateRecordName(timestampLong);

        if (audioFile.length() > 0) {
            AudioBean audioBean = RecordUtils.createTimedAudioBean(
                    audioFile, filePath, generatedTitle, timestampString, 0, isRecovering
            );
            LogUtil.e("音频信息：" + audioBean.toString());
            String nickname = appConfig.nickname;
            String safeNickname = nickname == null ? "" : nickname;
            if (safeNickname.length() != 0) {
                new AudioLoadTask(7, safeNickname, audioBean).execute(new Void[0]);
            }
            audioBean.save();
            appConfig.setRecordNameBase(audioBean.getTitle());
        }

        appConfig.saveRecordPath("");
    }

    /**
     * Ends a session. It saves the current file directly, unless isRecovering is set and an
     * earlier part path is stored; in that case both parts go to an FFmpeg merge whose callback
     * gets the JobResultCallback. Then it clears isServiceRunning and sets recordState to 2.
     */
    public final void finishRecording() {
        if (AppConfig.isRecordSilence()) {
            SilentUtils.silentSwitchOff(activity);
        }
        String latestRecordingPath = filePath;

        if (isRecovering) {
            String lastRecordPath = AppConfig.getRecordPath();
            if (!TextUtil.isEmpty(lastRecordPath)) {
                String resultRecordPath = AudioPathUtils.getFileExtension(lastRecordPath);
                // The merged output is named from a new start time, which also consumes any
                // recordDate override, and it keeps the earlier part's extension.
                String fileNameDate = CommonUtils2.formatTime("yyyyMMdd_HHmmss", RecordManager.getRecordStartTime());
                String outputTempPath = AudioPathUtils.getAppFilesDir() + fileNameDate + "." + resultRecordPath;
                // A WAV part left by a stopped process is headerless PCM (WavFileRecorder writes the
                // header at stop), so it gets its header, at the recording's rate, before the merge.
                if ("wav".equalsIgnoreCase(resultRecordPath)) {
                    RecordParams format = new RecordParams();
                    format.sampleRate = AppConfig.getCustomHz();
                    // The header length comes from the part's current size. A failure here is only
                    // printed, and the merge still goes ahead.
                    try (RandomAccessFile part = new RandomAccessFile(lastRecordPath, "rw")) {
                        part.write(new WavHeaderWriter(format, part.length()).toWavHeader());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.e(this, "恢复录音.路经1：" + lastRecordPath);
                LogUtil.e(this, "恢复录音.路经2：" + latestRecordingPath);
                MiscUtils3.postEvent(66, EventBus.getDefault());
                // Both paths are given to the callback, and the earlier part comes first in the
                // merge list.
                JobResultCallback task = new JobResultCallback(7, this, lastRecordPath, latestRecordingPath);
                ArrayList<String> list=new ArrayList<>();
                list.add(lastRecordPath);
                list.add(latestRecordingPath);
                long earlierDuration=MediaPlayerWrapper.extractDuration(lastRecordPath);
                long latestDuration=MediaPlayerWrapper.extractDuration(latestRecordingPath);
                long totalDuration=earlierDuration+latestDuration;
                // The summed length of both parts is stored before the merge starts.
                RecordUtils2.lock.timestamp=totalDuration;
                FfmpegCommandRunner.mergeAudio(list,outputTempPath,new FfmpegCallback(2,outputTempPath,task));
            } else {
                saveRecording(latestRecordingPath);
            }
        } else {
            saveRecording(latestRecordingPath);
        }

        // The notification time is reset to "00:00:00" only for non-subsection recordings.
        if (!isSubsection) {
            EventBus.getDefault().post(new EventMessage(11));
            updateNotificationTime("00:00:00");
        }
        isServiceRunning = false;
        recordState = 2;
    }

    /**
     * Sets up a new session and starts it. For source 1004 it opens SCO with a
     * BluetoothRecordListener when a headset is connected. With no headset it posts event 46 and
     * starts nothing. Every other source calls startRecording directly.
     */
    public final void prepareAndStart(Activity activity, boolean isRecovering, int sourceType, int nextTime) {
        this.activity = activity;
        this.isRecovering = isRecovering;
        this.sourceType = sourceType;
        this.nextTime = nextTime;
        isSubsection = false;
        // The volume temp path is set on each prepare because saveRecording deletes this file
        // after every save.
        volumeTempPath = AudioPathUtils.getAppFilesDir().concat("change_volume_internal.wav");
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (appConfig.recordSourceId == 1004) {
            if (BluetoothUtil.getInstance(activity).isBlueToothHeadsetConnected()) {
                BluetoothUtil.getInstance(activity).openSco(new BluetoothRecordListener(this,activity));
            } else {
                MiscUtils3.postEvent(46, EventBus.getDefault());
            }
        } else {
            startRecording();
        }
    }

    /**
     * Stops RecordService, printing any failure, and cancels the timer. It then restores rate
     * settings for sources 1004 and 1002 and resets the session state. It doesn't save the file.
     */
    public final void stopAndReset() {
        if (activity == null) {
            activity = AppManager.getAppManager().currentActivity();
        }
        Context context = activity;
        try {
            context.stopService(new Intent(context, RecordService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelTimer();
        AppConfig appConfig = AppConfigHolder.defaultConfig;

        if (appConfig.recordSourceId == 1004) {
            // For source 1004, settings are restored and SCO is closed only when both saved values
            // are non-zero.
            if (savedSampleRate != 0 && customSampleRate != 0) {
                AppConfig.setRecordFormat(savedSampleRate);
                SPUtils.put(
                        "custom_hz", customSampleRate
                );
             if (activity != null) {
                    BluetoothUtil.getInstance(activity).closeSco();
                }

            }
        }
        // For source 1002, only the value handed to setRecordFormat is restored.
        if (appConfig.recordSourceId == 1002) {
            if (savedSampleRate != 0) {
                AppConfig.setRecordFormat(savedSampleRate);
            }
        }
        recordState = 2;
        isServiceRunning = false;
        // The saved values are zeroed after restoring so a repeated stop changes nothing.
        savedSampleRate = 0;
        customSampleRate = 0;
        recorder = null;
        if (AppUtil.isAndroid14()) {
            appConfig.mediaProjection = null;
        }
    }

    /**
     * Setting the timer to null makes a second call a no-op. Any exception is printed, not thrown.
     */
    public final void cancelTimer() {

        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the recording notification on the shared RecordNotificationHelper. It creates fresh
     * RemoteViews with cancel (2), pause (1) and complete (3) button intents, plus a content
     * intent that opens MainActivity. The views, manager and notification are stored on the helper
     * so updateNotificationTime can reuse them.
     */
    public static Notification buildNotification() {
        RecordNotificationHelper helper = RecordNotificationHelperHolder.helper;

        helper.remoteViews= new RemoteViews(helper.app.getPackageName(), R.layout.notification_record_layout);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM){
            helper.remoteViews.setViewVisibility( R.id.notify_app_logo, View.GONE);
        }
        // 设置按钮点击事件
        helper.remoteViews.setOnClickPendingIntent( R.id.notify_record_cancel,
                helper.createButtonPendingIntent(2));
        helper.remoteViews.setOnClickPendingIntent( R.id.notify_record_pause,
                helper.createButtonPendingIntent(1));
        helper.remoteViews.setOnClickPendingIntent( R.id.notify_record_complete,
                helper.createButtonPendingIntent(3));

        // 获取通知管理器
        helper.notificationManager = (NotificationManager) helper.app.getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建意图，启动主活动
        Intent intent = new Intent(helper.app, MainActivity.class);
        intent.setPackage(helper.app.getPackageName());
        // 创建 PendingIntent
        PendingIntent contentIntent =PendingIntent.getActivity(helper.app, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

        // API 版本适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上
            NotificationChannel channel = NotificationHelper4.createNotificationChannel();
            NotificationHelper4.enableLights(channel);
            ChannelHelper.showBadge(channel);
            NotificationHelper3.setLightColorRed(channel);
            NotificationHelper4.setLockscreenPublic(channel);
            // Creating a channel that already exists doesn't make a duplicate, so this runs safely
            // on every build.
            helper.notificationManager.createNotificationChannel(channel);

            helper.notification = NotificationHelper4.createNotificationBuilder(helper.app)
                    .setSmallIcon(R.mipmap.icon_lyds_logo)
                    .setOnlyAlertOnce(true)
                    .setTicker(helper.app.getString(R.string.toast_audio_record_start))
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setCustomContentView(helper.remoteViews)
                    .setContentIntent(contentIntent)
                    .build();
        } else {
            // Android 8.0 以下
            helper.notification = new Notification.Builder(helper.app)
                    .setOnlyAlertOnce(true)
                    .setTicker(helper.app.getString(R.string.toast_audio_record_start))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_lyds_logo)
                    .setContentIntent(contentIntent)
                    .setContent(helper.remoteViews)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .build();
        }

        return helper.notification;
    }

    /**
     * Posts event 6 with the time on each call. It then updates the shared notification, but only
     * after buildNotification has set notificationManager. recordState 1 shows the recording label
     * and pause icon, 2 shows the waiting label and continue icon, and any other value changes
     * only the time.
     */
    public static void updateNotificationTime(String time) {
        EventMessage eventMessage = new EventMessage(6);
        eventMessage.setRecordTime(time);
        EventBus.getDefault().post(eventMessage);
        RecordNotificationHelper helper = RecordNotificationHelperHolder.helper;
        Context context = helper.app;
        try {
            if ( helper.notificationManager == null) {
                return;
            }
            LogUtil.e("更新时间：" + time);
            helper.remoteViews.setTextViewText( R.id.notify_record_time, time);
            int state = RecordManager.recordState;
            if (state != 1) {
                if (state == 2) {
                    helper.remoteViews.setTextViewText( R.id.notify_record_stats, context.getString(R.string.xml_waiting));
                    helper.remoteViews.setImageViewResource( R.id.notify_record_pause, R.drawable.icon_not_record_continue);
                }
            } else {
                helper.remoteViews.setTextViewText( R.id.notify_record_stats, context.getString(R.string.xml_recording));
                helper.remoteViews.setImageViewResource( R.id.notify_record_pause, R.drawable.icon_not_record_pause);
            }
            // The notification is re-posted under id 200 with the changed views. Any failure is
            // logged, not thrown.
            helper.notificationManager.notify(200, helper.notification);
        } catch (Exception e) {
            LogUtil.e("出错:" + e.getMessage());
        }
    }

}

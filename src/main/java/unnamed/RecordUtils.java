/*
 * Builds AudioBean records for imported music, edited recordings and timed recordings. Each fills
 * in path, title, type, size, duration, user ID and timestamps, and each method decides for itself
 * whether to save the bean, post an event or log analytics. The class also reports the current
 * network as a text label and checks a parallelism argument. The user ID and ad state are read
 * from AppConfigHolder.defaultConfig, so that config has to be ready before these builders run.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;

import java.io.File;

public abstract class RecordUtils {

    public static final CleanupTask payLock = new CleanupTask(2);

    public static final GenericTypeHandler fileLock = new GenericTypeHandler(8);

    public static final AudioTools jobScheduler = new AudioTools();

    public static final QiniuUploadCallback sessionHolder = new QiniuUploadCallback();

    public abstract void onResult(String s);

    // e.g. "disconnected", "wifi" or "<operator>_4G"
    public static String getNetworkType() {
        StringBuilder result = new StringBuilder();
        Context context = NetworkUtils.appContext;
        StringBuilder typeBuilder = new StringBuilder();
        // Any Throwable, such as a failed service lookup, ends the probe silently; whatever was
        // appended before it is returned, possibly an empty string.
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // A missing, unavailable or unconnected active network counts as disconnected. A
            // connected network of type 1 is labelled wifi. Any other connected type is treated as
            // mobile and labelled with the operator name and a generation.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                typeBuilder.append("disconnected");
            } else if (activeNetworkInfo.getType() == 1) {
                typeBuilder.append("wifi");
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                typeBuilder.append(telephonyManager.getNetworkOperatorName());
                typeBuilder.append("_");
                int networkType = telephonyManager.getNetworkType();
                // Network type codes are grouped into 2G, 3G or 4G. Any other code is kept as a
                // number, e.g. code 20 gives "<operator>_unknown:20".
                switch (networkType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        typeBuilder.append("2G");
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        typeBuilder.append("3G");
                        break;
                    case 13:
                        typeBuilder.append("4G");
                        break;
                    default:
                        typeBuilder.append("unknown:");
                        typeBuilder.append(networkType);
                        break;
                }
            }
        } catch (Throwable t) {
        }
        return result.append(typeBuilder.toString()).toString();
    }

    public static final void requirePositiveParallelism(int parallelism) {
        // Zero and negative values are passed, with a message built from the value, to
        // ValueThrower.throwIllegalArgument; 1 and above return without any effect.
        if (parallelism < 1) {
            String strAppendLine = CommonUtils3.appendInt("Expected positive parallelism level, but got ", parallelism);
            ValueThrower.throwIllegalArgument(strAppendLine);
        }
    }

    /**
     * Builds a bean for an imported music file: size, duration, checkout path and source path are
     * copied from the Music, the type is taken from the name's last dotted part, and the title is
     * the name with that part cut off.
     */
    public static AudioBean createMusicAudioBean(Music music, boolean shouldSave) {
        String fullName = music.getName();
        // For "song.mp3" the suffix is "MP3" (3 chars), endIndex is 8-3-1=4 and the title is
        // "song". For ".mp3" endIndex is 0, so the full name is kept. A name with no dot becomes
        // its own suffix, which gives endIndex -1 and again keeps the full name as the title.
        String[] parts = fullName.split("\\.");
        String suffix = parts[parts.length - 1].toUpperCase();
        int nameLength = fullName.length();
        int suffixLength = suffix.length();
        int endIndex = (nameLength - suffixLength) - 1;
        String title = endIndex > 0 ? fullName.substring(0, endIndex) : fullName;
        String userId = AppConfigHolder.defaultConfig.getUserId();
        AudioBean audioBean = new AudioBean();
        audioBean.setFilePath(music.getCheckoutPath());
        audioBean.setFromPath(music.getPath());
        audioBean.setTitle(title);
        audioBean.setType(suffix);
        audioBean.setSize("" + music.getSize());
        // Upload time and calendar share one millisecond timestamp string.
        String timeStr = "" + System.currentTimeMillis();
        audioBean.setUptime(timeStr);
        audioBean.setCalendar(timeStr);
        audioBean.setTime_length(String.valueOf(music.getDuration()));
        audioBean.setUserId(userId);
        audioBean.setHasEdit(false);
        LogUtil.e("音频信息：" + audioBean.toString());
        // The bean is saved only when shouldSave is true; otherwise it is returned unsaved.
        if (shouldSave) {
            audioBean.save();
        }
        return audioBean;
    }

    /**
     * Builds and always saves a bean for an edited recording, then posts event 90. The filePath
     * argument supplies the stored path, title, extension and duration; file supplies only the
     * size.
     */
    public static AudioBean createRecordAudioBean(File file, String filePath, String audioName, String newFilePath,
                                                  boolean isTagged) {
        LogUtil.e("音频信息.源路径:" + filePath);
        LogUtil.e("音频信息.新路径:" + file.getPath());
        long duration = MediaPlayerWrapper.extractDuration(filePath);
        // Durations under 1000 ms, e.g. 640 or 0, are stored as 1001 ms.
        long durationMs = duration < 1000 ? 1001L : duration;
        AppConfig app = AppConfigHolder.defaultConfig;
        String userId = app.getUserId();
        String createTime = String.valueOf(System.currentTimeMillis());
        AudioBean audioBean = new AudioBean();
        if (TextUtils.isEmpty("")) {
            // The title is the file name without its extension, with one leading dot removed when
            // more than the dot remains: ".rec1" becomes "rec1", while "." stays as it is.
            String name = FileUtil.getFileNameNoExtension(filePath);
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 1 && name.startsWith(".")) {
                    name = name.substring(1);
                }
            }
            audioBean.setTitle(name);
        } else {
            audioBean.setTitle("");
        }
        audioBean.setFilePath(filePath);
        audioBean.setSize("" + file.length());
        String fileName = FileUtil.getFileExtension(filePath);
        // The type is the upper-cased extension of filePath.
        audioBean.setType(fileName.toUpperCase());
        audioBean.setUserId(userId);
        audioBean.setTime_length(String.valueOf(durationMs));
        audioBean.setUptime(createTime);
        // Unlike uptime, which holds raw milliseconds, the calendar field takes its value from
        // TimeUtils.
        audioBean.setCalendar(TimeUtils.getEditCalendarTime());
        audioBean.setHasEdit(true);
        audioBean.setTranslate(audioName);
        audioBean.setTranslateFilePath(newFilePath);
        // Tag type 1 is set only when isTagged is true; otherwise it keeps the bean's default.
        if (isTagged) {
            audioBean.setTagType(1);
        }
        // State "1" or "0" mirrors app.isAdLoaded at the moment the bean is built.
        if (app.isAdLoaded) {
            audioBean.setState("1");
        } else {
            audioBean.setState("0");
        }
        audioBean.save();
        LogUtil.e("音频信息.全部：" + audioBean.toString());
        // Event 90 is posted on the default EventBus, and only after the save.
        MiscUtils3.postEvent(90, EventBus.getDefault());
        return audioBean;
    }

    /**
     * Here title is the source path. A non-empty origin overrides the title derived from that
     * path. The bean is saved only when shouldSave is true, but event 90 is posted either way.
     */
    public static AudioBean createRecordAudioBeanWithTitle(String title, File file, boolean shouldSave, String origin, String tmp,
                                                           String trans) {
        LogUtil.e("音频信息.源路径:" + title);
        LogUtil.e("音频信息.新路径:" + file.getPath());
        long duration = MediaPlayerWrapper.extractDuration(title);
        long durationMs = duration < 1000 ? 1001L : duration;
        AppConfig app = AppConfigHolder.defaultConfig;
        String userId = app.getUserId();
        String createTime = String.valueOf(System.currentTimeMillis());
        AudioBean audioBean = new AudioBean();
        if (TextUtils.isEmpty(origin)) {
            String name = FileUtil.getFileNameNoExtension(title);
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 1 && name.startsWith(".")) {
                    name = name.substring(1);
                }
            }
            audioBean.setTitle(name);
        } else {
            audioBean.setTitle(origin);
        }
        audioBean.setFilePath(title);
        audioBean.setSize("" + file.length());
        String fileName = FileUtil.getFileExtension(title);
        audioBean.setType(fileName.toUpperCase());
        audioBean.setUserId(userId);
        audioBean.setTime_length(String.valueOf(durationMs));
        audioBean.setUptime(createTime);
        audioBean.setCalendar(TimeUtils.getEditCalendarTime());
        audioBean.setHasEdit(true);
        // tmp and trans are stored as the translation text and the translation file path.
        audioBean.setTranslate(tmp);
        audioBean.setTranslateFilePath(trans);
        if (app.isAdLoaded) {
            audioBean.setState("1");
        } else {
            audioBean.setState("0");
        }
        if (shouldSave) {
            audioBean.save();
        }
        LogUtil.e("音频信息.全部：" + audioBean.toString());
        MiscUtils3.postEvent(90, EventBus.getDefault());
        return audioBean;
    }

    /**
     * Builds an unsaved bean for a timed recording and logs an analytics event that puts its
     * length in a bucket. In the code, startTime is used as the file path, endTime as the title
     * and duration as the calendar value.
     */
    public static AudioBean createTimedAudioBean(File file, String startTime, String endTime, String duration, int seconds,
                                                 boolean isStart) {
        long millis = MediaPlayerWrapper.extractDuration(startTime);
        // When the file yields a duration of 0, the seconds argument is used instead, e.g. 45
        // gives 45000 ms; anything still under 1000 ms becomes 1001.
        if (millis == 0) {
            millis = seconds * 1000;
        }
        if (millis < 1000) {
            millis = 1001;
        }
        // The type is the upper-cased text after the last dot of the path.
        String[] parts = startTime.split("\\.");
        String fileExtension = parts[parts.length - 1].toUpperCase();
        AppConfig app = AppConfigHolder.defaultConfig;
        String userId = app.getUserId();
        AudioBean audioBean = new AudioBean();
        audioBean.setFilePath(startTime);
        audioBean.setTitle(endTime);
        long size = file.length();
        audioBean.setSize("" + size);
        audioBean.setUptime("" + System.currentTimeMillis());
        audioBean.setCalendar(duration);
        audioBean.setType(fileExtension);
        audioBean.setUserId(userId);
        long finalDuration = millis;
        audioBean.setTime_length(String.valueOf(finalDuration));
        audioBean.setHasEdit(false);
        audioBean.setResumeRecord(isStart);
        // Tag type 1 is set when the stored record_denoise preference is true; if the preference
        // is absent, false is assumed.
        Object isOpen = SPUtils.get("record_denoise", Boolean.FALSE);
        if (((Boolean) isOpen)) {
            audioBean.setTagType(1);
        }
        BaseApp instance = BaseApp.getInstance();
        StringBuilder bucket = new StringBuilder();
        // Buckets use whole seconds after integer division. 1001 ms gives 1 s, the
        // under-10-seconds bucket. 59999 ms gives 59 s, the under-1-minute bucket. 600000 ms gives
        // 600 s, the 10-60 minute bucket.
        finalDuration = finalDuration / 1000;
        if (finalDuration < 10) {
            bucket.append("录音10秒以内");
        } else if (finalDuration < 60) {
            bucket.append("录音1分以内");
        } else if (finalDuration < 600) {
            bucket.append("录音1-10分钟");
        } else if (finalDuration < 3600) {
            bucket.append("录音10-60分钟");
        } else {
            bucket.append("录音60分钟以上");
        }
        // Under the 2021_record_duration event, the bucket label gets a VIP_ prefix for VIP users,
        // a regular-user prefix for other logged-in users, and a not-logged-in prefix otherwise.
        if (AppConfig.isUserLoggedIn()) {
            AppConfig appConfig = app;
            boolean isVip = appConfig.isVip();
            if (isVip) {
                NetworkUtils.sendEventWithType(instance, "2021_record_duration", "VIP_" + bucket.toString());
            } else {
                NetworkUtils.sendEventWithType(instance, "2021_record_duration", "普通用户_" + bucket.toString());
            }
        } else {
            NetworkUtils.sendEventWithType(instance, "2021_record_duration", "未登录_" + bucket.toString());
        }
        // Unlike the other builders, this one neither saves the bean nor posts event 90.
        return audioBean;
    }

}

/*
 * Runs several unrelated jobs on one object, each reading the four shared fields in its own way.
 * The jobs are a named SharedPreferences store with a lazily created editor, a batch of StatInfo
 * entries for a StatReporter, response helpers around a URLConnection, a speech-synthesis listener
 * that saves audio to a .pcm file and reports to a UI Handler, and a poller of recorder loudness.
 * The two constructors that take arguments set up the preferences and statistics jobs. The
 * no-argument constructor leaves every field null, so the other jobs need their public fields
 * filled in directly. For synthesis, handler must hold the UI Handler and preferences the output
 * folder path. onSynthesizeStart opens the file, each data callback appends to it, and finish or
 * error closes it.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.hihonor.hm.common.report.StatReporter;
import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.briretra.audiorecord.utils.TimeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * Each constructor stores different types in the four Object fields, and each method casts them
 * back to what its constructor stored. Calling a method on an instance built by another
 * constructor throws ClassCastException. The library roles (RxJava's worker pool, Glide's active
 * resources) are in QueueHolderLibraryRoles.
 */
public final class QueueHolder implements SpeechSynthesizerListener {

    public Object handler;
    public Object preferences;
    public Object resource;
    public Object output;

    /**
     * Set on the first failed write of a synthesis and reset by onSynthesizeStart. It limits the
     * failure message to one per synthesis and suppresses the completion message.
     */
    private boolean writeFailed;

    public QueueHolder() {
    }

    /**
     * Returns "" both when no store was opened and when StringUtils.isEmpty judges the stored
     * value empty, so callers cannot tell a missing key from an empty value.
     */
    public String getPreferenceString(String key) {
        SharedPreferences sp = (SharedPreferences) preferences;
        if (sp != null) {
            String value = sp.getString(key, "");
            if (!StringUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * handler and preferences hold the two strings from the statistics constructor and become the
     * StatInfo's first two arguments. Each call appends one COUNT entry with value 1 to the list
     * in output.
     */
    public void addCountStat(String dimension, String statObj) {
        StatInfo info = new StatInfo((String) handler, (String) preferences);
        info.dimension = dimension;
        info.statObj = statObj;
        info.statMethod = StatMethod.COUNT;
        info.statValue = 1L;
        ((ArrayList) output).add(info);
    }

    /**
     * Works like addCountStat but adds a SUM entry under the fixed dimension Duration. For
     * example, addDurationStat("play", 1500) appends an entry with statObj play and statValue
     * 1500.
     */
    public void addDurationStat(String statObj, long duration) {
        StatInfo info = new StatInfo((String) handler, (String) preferences);
        info.dimension = "Duration";
        info.statObj = statObj;
        info.statMethod = StatMethod.SUM;
        info.statValue = duration;
        ((ArrayList) output).add(info);
    }

    /**
     * Writes all staged edits synchronously, ignoring the boolean that commit returns. The editor
     * stays in resource, so later removals reuse it.
     */
    public void commitPreferences() {
        System.currentTimeMillis();
        SharedPreferences.Editor editor =
                (SharedPreferences.Editor) resource;
        if (editor != null) {
            editor.commit();
        }
        // Reopens the file named by handler with Context.MODE_PRIVATE, but only when
        // preferences were loaded and a context is held.
        if (((SharedPreferences) preferences) != null
                && ((Context) output) != null) {
            preferences = ((Context) output)
                    .getSharedPreferences((String) handler, Context.MODE_PRIVATE);
        }
    }

    /**
     * Only stages the removal; nothing is written until commitPreferences. Empty keys and the key
     * "t" are ignored, and nothing happens if no store was opened.
     */
    public void removePreference(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if ("t".equals(key)) {
            return;
        }
        // The editor is created lazily and kept, so several removals share one editor and one
        // commit.
        if ((SharedPreferences.Editor) resource == null) {
            if (((SharedPreferences) preferences) != null) {
                resource = ((SharedPreferences) preferences).edit();
            }
        }
        SharedPreferences.Editor editor = (SharedPreferences.Editor) resource;
        if (editor != null) {
            editor.remove(key);
        }
    }

    public void closeFile() {
        if (((BufferedOutputStream) output) != null) {
            try {
                // close() flushes first and closes the file even when that flush fails.
                ((BufferedOutputStream) output).close();
                // output is cleared only after a successful close, so a failed close leaves the
                // stream set for the next call. The log below is sent after a successful close,
                // and also when no file was open.
                output = null;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        logMessage("关闭文件成功", false);
    }

    /**
     * Queues two tasks on the shared executor. If resource holds no StatReporter, getClass()
     * throws NullPointerException on the caller's thread after the first task is already queued.
     */
    public void reportStats() {
        SingleThreadExecutor.INSTANCE.executor
                .execute(new DispatchRunnable6(this, 23));
        StatReporter reporter = (StatReporter) resource;
        String pkg = (String) preferences;
        reporter.getClass();
        SingleThreadExecutor.INSTANCE.executor
                .execute(new TaskRunnable4(17, reporter, pkg));
    }

    /**
     * Returns null only when no connection is held. If reading the headers throws, it returns an
     * empty map instead.
     */
    public Map getHeaders() {
        if (((URLConnection) output) == null) {
            return null;
        }
        try {
            return ((URLConnection) output).getHeaderFields();
        } catch (Throwable th) {
            SonicLogger.log(6, "SonicSdk_SonicSessionConnection",
                    "getHeaderFields error:" + th.getMessage());
            return new HashMap();
        }
    }

    /**
     * Synchronized on this object, as connect is. Through this method the stream is opened once on
     * success. A failed open leaves resource null, so the next call tries again.
     */
    public synchronized BufferedInputStream getStream() {
        if (((BufferedInputStream) resource) == null) {
            resource = openResponseStream();
        }
        return (BufferedInputStream) resource;
    }

    /**
     * Maps the outcome to a code. Success gives 0, and -902 comes from a SocketTimeoutException or
     * from an IOException whose message contains the lowercase text timeoutexception. Other
     * IOExceptions give -901 and NullPointerException gives -903. Any other throwable, or an
     * output that is not an HttpURLConnection (null included), gives -1.
     */
    public synchronized int connect() {
        if (((URLConnection) output) instanceof HttpURLConnection) {
            HttpURLConnection conn =
                    (HttpURLConnection) output;
            try {
                conn.connect();
                return 0;
            } catch (Throwable e) {
                String msg = e.getMessage();
                SonicLogger.log(6, "SonicSdk_SonicSessionConnection",
                        "connect error:" + msg);
                if (e instanceof IOException) {
                    if (e instanceof SocketTimeoutException) {
                        return -902;
                    } else if (!TextUtils.isEmpty(msg)
                            && msg.contains("timeoutexception")) {
                        return -902;
                    } else {
                        return -901;
                    }
                } else if (e instanceof NullPointerException) {
                    return -903;
                } else {
                    return -1;
                }
            }
        } else {
            return -1;
        }
    }

    public BufferedInputStream openResponseStream() {
        // A stream that is already open is returned as is. Any error is logged and leaves
        // resource, and so the result, null.
        if (((BufferedInputStream) resource) == null
                && ((URLConnection) output) != null) {
            URLConnection conn = (URLConnection) output;
            try {
                InputStream inputStream = conn.getInputStream();
                // The encoding check ignores case, so a response marked gzip or GZIP is read
                // decompressed through GZIPInputStream.
                if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                    resource = new BufferedInputStream(
                            new GZIPInputStream(inputStream));
                } else {
                    resource = new BufferedInputStream(inputStream);
                }
            } catch (Throwable th) {
                SonicLogger.log(6, "SonicSdk_SonicSessionConnection",
                        "getResponseStream error:" + th.getMessage() + '.');
            }
        }
        return (BufferedInputStream) resource;
    }

    /**
     * 将日志打印到控制台，更新到UI
     *
     * @param message 日志内容
     */
    public void logMessage(String message, boolean error) {
        Handler uiHandler = (Handler) handler;
        if (error) {
            Log.e("MessageListener", message);
        } else {
            Log.i("MessageListener", message);
        }
        // The UI gets what 1000 with a newline appended. With no Handler, the message goes only to
        // the log.
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 1000;
            msg.obj = message + "\n";
            uiHandler.sendMessage(msg);
            Log.i("UiMessageListener", message);
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        closeFile();
        // The file is closed and flushed before the error is reported, and the partial file is not
        // deleted.
        logMessage("错误发生：" + error.description
                + "，错误编码：" +
                error.code +
                "，序列号:" + utteranceId, true);
        Handler uiHandler = (Handler) handler;
        uiHandler.sendMessage(uiHandler.obtainMessage(104,
                "配音合成失败，请稍后重试"));
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        logMessage("播放结束回调, 序列号:" +
                utteranceId, false);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        Handler uiHandler = (Handler) handler;
        // Playback progress goes out as what 1001 with the value in arg1. Synthesis progress in
        // onSynthesizeDataArrived goes out as what 102 with the value in obj.
        uiHandler.sendMessage(uiHandler.obtainMessage(1001, progress, 0));
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        logMessage("播放开始回调, 序列号:" +
                utteranceId, false);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId,
                                        byte[] audioData, int progress) {
        Handler uiHandler = (Handler) handler;
        uiHandler.sendMessage(uiHandler.obtainMessage(102, progress));
        Log.i("FileSaveListener", "合成进度回调, progress：" + progress +
                ";序列号:" + utteranceId);
        try {
            // Each byte pair is written twice in a row, which doubles the data: input a b c d
            // becomes a b a b c d c d. An even i copies bytes i and i+1 to positions 2i and 2i+1,
            // and an odd i copies bytes i-1 and i to the same positions.
            byte[] modifiedData = new byte[audioData.length * 2];
            for (int i = 0; i < audioData.length; i++) {
                if (i % 2 == 0)  // 偶数
                {
                    modifiedData[2 * i] = audioData[i];
                    modifiedData[2 * i + 1] = audioData[i + 1];
                } else  // 奇数
                {
                    modifiedData[2 * i] = audioData[i - 1];
                    modifiedData[2 * i + 1] = audioData[i];
                }
            }
            ((BufferedOutputStream) output).write(modifiedData);
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here. The failure message 104 goes out once per
            // synthesis, and later chunks still try to write.
            if (!writeFailed) {
                writeFailed = true;
                uiHandler.sendMessage(uiHandler.obtainMessage(104,
                        "配音合成失败，请稍后重试"));
            }
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        logMessage("合成结束回调, 序列号:" +
                utteranceId, false);
        // Closing comes before the check, so the file is flushed even when a write failed. Message
        // 103 is sent only when every write succeeded.
        closeFile();
        if (writeFailed) {
            return;
        }
        Handler uiHandler = (Handler) handler;
        Message msg = uiHandler.obtainMessage(103,
                "配音合成完成！");
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        Handler uiHandler = (Handler) handler;
        // Reset first so that a failure in an earlier synthesis does not hide this one's
        // completion.
        writeFailed = false;
        String voiceName = "";
        // The file is named after the current time to the second, with pattern yyyyMMdd_HHmmss and
        // .pcm appended. Two syntheses that start in the same second share a name, and the delete
        // below replaces the earlier file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        voiceName += TimeUtils.millis2String(System.currentTimeMillis(), sdf) + ".pcm";
        String path = (String) preferences;
        File voiceDir = new File(path);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        resource = new File(path, voiceName);
        Log.i("FileSaveListener",
                "try to write audio file to " +
                        ((File) resource).getAbsolutePath());
        try {
            if (((File) resource).exists()) {
                ((File) resource).delete();
            }
            ((File) resource).createNewFile();
            FileOutputStream fos = new FileOutputStream(
                    (File) resource);
            output = new BufferedOutputStream(fos);
        } catch (IOException e) {
            // On failure, the UI gets 104 and the exception is reported. Message 101 with the file
            // path is sent only when the file opened.
            e.printStackTrace();
            uiHandler.sendMessage(uiHandler.obtainMessage(
                    104,
                    "音频文件创建失败！"));
            ErrorReporter.report(e);
            return;
        }
        uiHandler.sendMessage(uiHandler.obtainMessage(
                101,
                path + voiceName));
    }

    /**
     * Expects handler to hold the MediaRecorder, resource the Handler, and output the
     * SwitchTaskRunnable to post again.
     */
    public void pollAmplitude() {
        Handler h = (Handler) resource;
        try {
            MediaRecorder mr = (MediaRecorder) handler;
            if (mr != null) {
                // getMaxAmplitude returns the peak since its previous call. A value above 1
                // becomes 20·log10 of it, scaled by 0.7: 1000 gives 60 and then 42.0. A value of 1
                // or less gives 0.
                double ratio = (double) mr.getMaxAmplitude() / 1.0;
                double dbCount = 0;
                if (ratio > 1) {
                    dbCount = 20 * Math.log10(ratio);
                    double dbScale = 0.7;
                    dbCount *= dbScale;
                }
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = dbCount;
                h.sendMessage(msg);
                // The 200 ms repost keeps the loop going only while a recorder is set. A null
                // recorder or any exception ends the loop, because the repost is skipped.
                h.postDelayed((SwitchTaskRunnable) output, 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Statistics role: resource holds the reporter, output a new list, and handler and preferences
     * the two strings used for each StatInfo.
     */
    public QueueHolder(StatReporter reporter, String str, String str1) {
        this.resource = reporter;
        output = new ArrayList();
        handler = str;
        preferences = str1;
    }

    /**
     * Preferences role: with a null context, preferences stays null, so reads return "" and
     * removals do nothing.
     */
    public QueueHolder(Context output, String name) {
        this.handler = name;
        this.output = output;
        if (this.output != null) {
            preferences = output.getSharedPreferences(name, Context.MODE_PRIVATE);
        } else {
            preferences = null;
        }
        resource = null;
    }

}

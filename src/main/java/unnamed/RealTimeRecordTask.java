/*
 * Runs one step of the real-time recording screen against a RealTimeRecordActivity, with the step
 * chosen by the action number given at construction, so one class can be posted to handlers and
 * timers for every step. Actions 0 and 9 start speech recognition, 7 and 10 stop it, and any
 * number outside 0–10 cancels it. Action 8 starts a repeating timer, and 1 is the per-second tick
 * that updates the clock and checks coins. Action 4 closes the PCM output, wraps the PCM data in a
 * 44-byte WAV header and posts 5 two seconds later. Action 5 moves the recording into app storage,
 * saves the transcript and posts 6, which charges coins through the view model or sends the user
 * to login.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.util.Log;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvvm.viewmodel.RealTimeRecordViewModel;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.MD5Utils;
import com.tencent.aai.AAIClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public final class RealTimeRecordTask implements Runnable {
    public final int action;
    public final RealTimeRecordActivity activity;

    public RealTimeRecordTask(RealTimeRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RealTimeRecordActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                AAIClient client = activity.aaiClient;
                // With no recognition client the action does nothing.
                if (client != null) {
                    // The engine model is set on the request right before each start, so a change
                    // to activity.engineModel takes effect at the next start.
                    activity.audioRecognizeRequest.setEngineModelType(activity.engineModel);
                    client.startAudioRecognize(activity.audioRecognizeRequest, activity.audioRecognizeResultlistener,
                            activity.audioRecognizeStateListener, activity.audioRecognizeConfiguration);
                }
                return;
            }
            case 1: {
                // The counter is incremented before display, so the first tick shows one second.
                activity.recordSeconds++;
                ((ActivityRealTimeRecordBinding) activity.getBinding()).layoutTop.tvTime
                        .setText(TimeUtils.getStringTime(activity.recordSeconds));
                int seconds = activity.recordSeconds;
                // Coins are checked only at whole minutes. With coinBalance 10: at 180 s 10-6=4
                // shows the low-coin toast, at 240 s 2 still only warns, and at 300 s 0 stops the
                // recording.
                if (seconds % 60 == 0) {
                    int minutes = seconds / 60;
                    // balance left after two per elapsed minute
                    int remaining = activity.coinBalance - minutes * 2;
                    if (remaining < 2) {
                        activity.stopRecord();
                    } else if (remaining <= 4) {
                        ToastUtil.showString(activity.getString(R.string.toast_realtime_coin_less));
                    }
                }
                return;
            }
            case 2:
                // Only releases the PCM output; no conversion follows here, unlike action 4.
                RecordFileHelper.release(activity.pcmOutput);
                return;
            case 3:
                activity.showCustomDialog("");
                return;
            case 4: {
                // The PCM output is released before the file is read back for conversion.
                RecordFileHelper.release(activity.pcmOutput);
                String recordDir = activity.recordDir;
                String pcmFileName = activity.pcmFileName;
                InputStream input = null;
                String pcmPath = StringHelper.concat(recordDir, "/", pcmFileName);
                String cachedPath;
                try {
                    // An IOException here is logged and handled like a null result: no WAV is
                    // written, but action 5 is still posted below.
                    cachedPath = RecordFileHelper.resolvePcmPath(recordDir, pcmFileName);
                } catch (IOException e) {
                    Log.e("WavCache", "");
                    e.printStackTrace();
                    cachedPath = null;
                }
                if (cachedPath == null) {
                    Log.e("WavCache", "");
                } else {
                    // The WAV name is the PCM name up to its first dot, e.g. "rec.pcm" gives
                    // recordDir/rec.wav; a name without a dot makes substring(0, -1) throw.
                    String wavPath = TextBuilderUtil.concatStrings(recordDir, "/",
                            pcmFileName.substring(0, pcmFileName.indexOf(".")), ".wav");
                    ArrayList<String> list = new ArrayList<>();
                    list.add(cachedPath);
                    // The list holds a single path, so the loop totals just that file's length;
                    // the running total is an int and wraps once it passes Integer.MAX_VALUE
                    // bytes.
                    File[] files = new File[list.size()];
                    int size = list.size();
                    int dataLength = 0;
                    for (int j = 0; j < size; j++) {
                        files[j] = new File(list.get(j));
                        dataLength = (int) (files[j].length() + dataLength);
                    }
                    // The RIFF size counts everything after its own 8-byte "RIFF"+size prefix,
                    // that is the other 36 header bytes plus the data: 320000 data bytes give
                    // 320036 here and a 320044-byte file.
                    int riffLength = dataLength + 36;
                    mergeWav:
                    {
                        byte[] header;
                        try {
                            ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
                            // Standard WAV header: a RIFF/WAVE tag, then a 16-byte fmt chunk for
                            // PCM (format 1) with 2 channels, 8000 Hz, byte rate 8000×2×2=32000,
                            // block align 4 and 16 bits per sample, then the data chunk tag and
                            // its length.
                            WavHeaderWriter.writeChars(headerStream, new char[]{'R', 'I', 'F', 'F'});
                            WavHeaderWriter.writeInt(headerStream, riffLength);
                            WavHeaderWriter.writeChars(headerStream, new char[]{'W', 'A', 'V', 'E'});
                            WavHeaderWriter.writeChars(headerStream, new char[]{'f', 'm', 't', ' '});
                            WavHeaderWriter.writeInt(headerStream, 16);
                            WavHeaderWriter.writeShort(headerStream, 1);
                            WavHeaderWriter.writeShort(headerStream, 2);
                            WavHeaderWriter.writeInt(headerStream, 8000);
                            WavHeaderWriter.writeInt(headerStream, 32000);
                            WavHeaderWriter.writeShort(headerStream, 4);
                            WavHeaderWriter.writeShort(headerStream, 16);
                            WavHeaderWriter.writeChars(headerStream, new char[]{'d', 'a', 't', 'a'});
                            WavHeaderWriter.writeInt(headerStream, dataLength);
                            headerStream.flush();
                            header = headerStream.toByteArray();
                            headerStream.close();
                        } catch (IOException e) {
                            Log.e("PcmToWav", e.getMessage());
                            break mergeWav;
                        }
                        // The file is written only when the header came out at exactly 44 bytes;
                        // otherwise the block is skipped and the PCM file is left in place.
                        if (header.length == 44) {
                            File wavFile = new File(wavPath);
                            // Any old WAV at the target path is removed before writing.
                            if (wavFile.exists()) {
                                wavFile.delete();
                            }
                            OutputStream output = null;
                            try {
                                byte[] buffer = new byte[4096];
                                output = new BufferedOutputStream(new FileOutputStream(wavPath));
                                output.write(header, 0, header.length);
                                // input holds the stream currently being read, so if a read fails
                                // the finally block closes that one.
                                for (int j = 0; j < size; j++) {
                                    input = new BufferedInputStream(new FileInputStream(files[j]));
                                    for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                                        output.write(buffer, 0, read);
                                    }
                                    input.close();
                                }
                                // Any IOException exits the labelled block before the PCM file is
                                // deleted; action 5 is still posted after the block either way.
                                output.close();
                            } catch (IOException e) {
                                Log.e("PcmToWav", e.getMessage());
                                break mergeWav;
                            } finally {
                                if (input != null) {
                                    try {
                                        input.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (output != null) {
                                    try {
                                        output.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            Log.i("PcmToWav",
                                    "mergePCMFilesToWAVFile  success!"
                                    + new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date()));
                            // The source PCM is deleted only after the WAV has been fully written
                            // and closed.
                            File pcmFile = new File(pcmPath);
                            if (pcmFile.exists()) {
                                pcmFile.delete();
                            }
                            Log.i("PcmToWav",
                                    "makePCMFileToWAVFile  success!"
                                    + new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date()));
                        }
                    }
                }
                // Action 5 runs two seconds later on the activity's handler, whether or not the
                // conversion succeeded.
                activity.handler.postDelayed(new RealTimeRecordTask(activity, 5), 2000L);
                return;
            }
            case 5: {
                activity.dismissDialog();
                String recordDir = activity.recordDir;
                String wavFileName = activity.wavFileName;
                long duration = activity.recordDuration;
                // The WAV path used from here on comes from activity.wavFileName.
                activity.recordFilePath = StringHelper.combine(recordDir, wavFileName);
                String timeLength = AppConfigHolder.defaultConfig.formatDuration(duration);
                String fileName = String.valueOf(duration);
                // The file name is the raw duration value, e.g. a duration of 93000 gives
                // "93000.wav" appended directly to the app files dir string.
                String targetPath = StringHelper.concat(AudioPathUtils.getAppFilesDir(), fileName, ".wav");
                File file = new File(targetPath);
                AudioPathUtils.moveFile(new File(activity.recordFilePath), file);
                AudioBean bean = activity.audioBean =
                        RecordUtils.createRecordAudioBeanWithTitle(file.getAbsolutePath(), file, false, timeLength, "0", "");
                ObjectHolder titleHolder = new ObjectHolder();
                String title = bean.getTitle();
                titleHolder.value = title;
                String appName = activity.getString(R.string.app_name);
                // The prefix check is case-sensitive; a title such as "rec1" becomes "<app
                // name>_rec1", while a title that already starts with the app name is kept as is.
                if (!StringsKt.startsWith(title, appName, false)) {
                    titleHolder.value = activity.getString(R.string.app_name) + "_" + titleHolder.value;
                }
                // A title that is not a valid FAT file name is replaced by the FileUtil-built
                // valid form before it is used as the transcript's name.
                if (!FileUtil.isValidFatFilename((String) titleHolder.value)) {
                    LogUtil.e("\u540d\u5b57\u4e0d\u5408\u6cd5\uff1a" + titleHolder.value);
                    titleHolder.value = FileUtil.buildValidFatFilename((String) titleHolder.value);
                    LogUtil.e("\u540d\u5b57\u6539\u4e3a\u5408\u6cd5\uff1a" + titleHolder.value);
                }
                String content = StringsKt.trim(
                        ((ActivityRealTimeRecordBinding) activity.getBinding()).etContent.getText().toString())
                        .toString();
                // The transcript is kept beside the recording under its title.
                activity.realtimePath = FileSaveUtils.getInstance().saveA2tFile(content, (String) titleHolder.value);
                // resetState runs before the posted action 6, which reads activity.audioBean and
                // timeUnit only when it executes.
                activity.handler.post(new RealTimeRecordTask(activity, 6));
                activity.resetState();
                return;
            }
            case 6: {
                AppConfig config = AppConfigHolder.defaultConfig;
                // Without a logged-in user no coins are charged: the login screen opens with a
                // toast instead.
                if (!AppConfig.isUserLoggedIn()) {
                    LoginActivity.start(activity);
                    ToastUtil.showString(activity.getString(R.string.toast_realtime_need_login));
                } else {
                    activity.showLoadDialog();
                    String now = "" + System.currentTimeMillis();
                    LogUtil.e("".concat(now));
                    // seconds precision
                    String timestamp = now.substring(0, now.length() - 3);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("member_id", config.getUserId());
                    String timeLengthText = activity.audioBean.getTime_length();
                    // time_length must hold a plain integer string, or parseLong throws; timeUnit
                    // must be non-zero for the division.
                    long timeLength = Long.parseLong(timeLengthText);
                    long unit = activity.timeUnit;
                    // E.g. 125 with a unit of 60 gives 2 whole units plus a remainder of 5, so 3
                    // is sent; 120 sends exactly 2.
                    long units = timeLength / unit;
                    // round up to whole units
                    params.put("time_length", String.valueOf(timeLength % unit != 0L ? units + 1L : units));
                    params.put("target", "a_lyds");
                    params.put("current_version", AppVersionHolder.appVersion);
                    // The signature is computed over the map before timestamp is added, so
                    // timestamp goes to createRequestSig as its own argument rather than as a map
                    // entry.
                    params.put("sign", MD5Utils.createRequestSig(params, timestamp));
                    params.put("timestamp", timestamp);
                    ((RealTimeRecordViewModel) activity.viewModelLazy.getValue()).deductCoin(params,
                            new RealTimeRecordCallback(activity, 3), new RealTimeRecordCallback(activity, 4));
                }
                return;
            }
            case 7: {
                AAIClient client = activity.aaiClient;
                if (client != null) {
                    client.stopAudioRecognize();
                }
                return;
            }
            case 8:
                LogUtil.e("\u5f00\u59cb\u8ba1\u65f6\u3002\u3002");
                // cancelTimer runs before the timer field is replaced; the new task fires at once
                // and then every 999 ms.
                activity.cancelTimer();
                (activity.timer = new Timer()).scheduleAtFixedRate(new RecordTimerTask(activity, 4), 0L, 999L);
                return;
            case 9: {
                AAIClient client = activity.aaiClient;
                if (client != null) {
                    activity.audioRecognizeRequest.setEngineModelType(activity.engineModel);
                    client.startAudioRecognize(activity.audioRecognizeRequest, activity.audioRecognizeResultlistener,
                            activity.audioRecognizeStateListener, activity.audioRecognizeConfiguration);
                }
                return;
            }
            case 10: {
                AAIClient client = activity.aaiClient;
                if (client != null) {
                    client.stopAudioRecognize();
                }
                return;
            }
            default: {
                AAIClient client = activity.aaiClient;
                if (client != null) {
                    client.cancelAudioRecognize();
                }
                return;
            }
        }
    }
}

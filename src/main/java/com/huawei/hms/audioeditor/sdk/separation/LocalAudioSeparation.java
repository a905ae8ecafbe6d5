/*
 * Runs on-device separation of one audio file into the instruments listed in instruments.
 * startSeparation checks the device ABI, the instrument names, storage permission, the input file
 * and its duration, the file name and the output directory, and reports the first failure through
 * onFail. When every check passes, it converts the input to a PCM file in the cache directory,
 * with a TransformCallback receiving the result. Per-instrument work is driven from that callback,
 * LocalModelDownloadCallback and LocalSeparationTask through the static accessors. initEngine
 * prepares a model for one instrument, separateNextInstrument steps through the list, and
 * checkCompletion reports the end.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioUtils;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceSeparation;
import com.huawei.hms.audioeditor.sdk.engine.model.AudioSeparationModel;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventSeparation;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地音频分离类
 *
 */
public class LocalAudioSeparation {
    /**
     * Suffix used for the duplicate-output check and for the write-permission probe.
     */
    public static String WAV_SUFFIX = ".wav";

    public Context context;


    public VoiceSeparation voiceSeparation;

    public String tempPath;

    public String outputDir;
    public String fileName;
    /**
     * Never assigned in this class; it must be set before startSeparation, and each entry must be
     * one of the names accepted there.
     */
    public List<String> instruments;
    public AudioSeparationCallBack callback;
    /**
     * Read by checkCompletion but not assigned here, so it must be set before a run reaches
     * completion.
     */
    public List<SeparationBean> results;

    public boolean running = false;

    /**
     * instrumentIndex is the position in instruments now being processed, and finishedCount is
     * bumped by collaborators through incrementFinished; checkCompletion adds it to the result
     * count.
     */
    public int instrumentIndex = 0;
    public int finishedCount = 0;

    public List<String> completedInstruments = new ArrayList<>();

    /**
     * Rebuilt on every startSeparation call; the local path always reports separationType 1 and
     * platform "local".
     */
    public SeparationEventInfo eventInfo;

    public String audioPath;


    /**
     * 开始音频分离任务
     *
     * @param inputPath  输入音频的路径
     * @param outputDir  指定输出路径
     * @param fileName   指定文件名称
     * @param listener   本地音频分离的回调函数
     */
    public void startSeparation(String inputPath, String outputDir, String fileName,
                                AudioSeparationCallBack listener) {
        context = HAEApplication.getInstance().getAppContext();
        callback = listener;
        running = false;
        this.audioPath = inputPath;
        eventInfo = new SeparationEventInfo();
        eventInfo.separationType = 1;
        eventInfo.setStartTime(System.currentTimeMillis());
        eventInfo.setTimeStamp(System.currentTimeMillis());
        String instrumentList = null;
        if (instruments != null) {
            StringBuilder instrumentBuilder = new StringBuilder();
            // The flag turns true after the first item, so a comma goes before every later one:
            // ["drums","bass"] gives "drums,bass".
            boolean isFirst = false;
            for (String item : instruments) {
                if (isFirst) {
                    instrumentBuilder.append(",");
                } else {
                    isFirst = true;
                }
                instrumentBuilder.append(item);
            }
            instrumentList = instrumentBuilder.toString();
        }
        eventInfo.instrumentTypes = TextUtils.isEmpty(instrumentList) ? "" : instrumentList;
        eventInfo.platform = "local";
        boolean checkPassed = true;
        // Devices without any 64-bit ABI fail with 1010 whatever the instruments; on 64-bit
        // devices a null or empty list fails with 2008.
        boolean isSupport = Build.SUPPORTED_64_BIT_ABIS.length > 0;
        if (isSupport){
            SmartLog.d("AudioSeparationLocalImpl", "SUPPORTED_64_BIT_ABISt");
            if (instruments == null || instruments.isEmpty()) {
                checkPassed = false;
                if (callback != null) {
                    callback.onFail(2008);
                }
            }
        }else {
            SmartLog.d("AudioSeparationLocalImpl", "NOT SUPPORTED_64_BIT_ABISt");
            checkPassed = false;
            if (callback != null) {
                callback.onFail(1010);
            }
        }
        if (checkPassed) {
            // Whitelist of accepted names; the first requested name not in it fails with 2008 and
            // returns at once.
            ArrayList<String> list = new ArrayList<>();
            list.add("drums");
            list.add("bass");
            list.add("piano");
            list.add("string");
            list.add("brassstring");
            list.add("eguitar");
            list.add("aguitar");
            list.add("vocals");
            list.add("leadvocals");
            list.add("accomp");
            list.add("leadbackacc");
            int i = 0;
            while (true) {
                if (i >= instruments.size()) {
                    break;
                }
                if (!list.contains(instruments.get(i))) {
                    checkPassed = false;
                    if (listener != null) {
                        listener.onFail(2008);
                        return;
                    }
                    return;
                }
                i++;
            }
            // Storage permission is checked before the empty-path test, so an empty path is first
            // judged by FileUtil.checkStoragePermission.
            if (!FileUtil.checkStoragePermission(context, inputPath)) {
                SmartLog.e("AudioSeparationLocalImpl", "no StoragePermission!");
                checkPassed = false;
                if (listener != null) {
                    listener.onFail(2002);
                }
            } else if (TextUtils.isEmpty(inputPath)) {
                SmartLog.e("AudioSeparationLocalImpl", "inAudioPath mustn't be null!");
                checkPassed = false;
                if (listener != null) {
                    listener.onFail(2003);
                }
            } else {
                File inputFile = new File(inputPath);
                // A missing path, a directory or an empty file fails with 2003.
                if (inputFile.exists() && inputFile.isFile() && inputFile.length() > 0) {
                    HAEAudioFormat info = HmcAudioEncoder.getAudioInfo(inputPath);
                    long duration = AudioUtils.getDurationTime(inputPath);
                    if (!info.isValidAudio()) {
                        checkPassed = false;
                        if (listener != null) {
                            listener.onFail(4003);
                        }
                    } else if (duration >= 3600000000L) {
                        checkPassed = false;
                        if (listener != null) {
                            listener.onFail(8011);
                        }
                    } else if (duration <= 3000000L) {
                        checkPassed = false;
                        if (listener != null) {
                            listener.onFail(8011);
                        }
                    } else {
                        // The parameter hides the field; the field is only replaced by a trimmed,
                        // non-empty, accepted name, otherwise it keeps the value it already held.
                        if (fileName != null) {
                            fileName = fileName.trim();
                        }
                        if (!TextUtils.isEmpty(fileName)) {
                            if (!FileUtil.isFileNameAvable(fileName)) {
                                checkPassed = false;
                                if (listener != null) {
                                    listener.onFail(3007);
                                    return;
                                }
                                return;
                            }
                            this.fileName = fileName;
                        }
                        // An empty output directory still fails with 1005, even though the default
                        // separation directory is stored first.
                        if (TextUtils.isEmpty(outputDir)) {
                            checkPassed = false;
                            this.outputDir = FileUtil.getAudioSeparateStorageDirectory(context);
                            if (listener != null) {
                                listener.onFail(1005);
                            }
                        } else {
                            File outputDirFile = new File(outputDir);
                            // Passes when the directory was missing and mkdirs made it, or when it
                            // already is a directory; a path to a regular file or a failed mkdirs
                            // gives 8006.
                            if ((!outputDirFile.exists() && outputDirFile.mkdirs()) || outputDirFile.isDirectory()) {
                                this.outputDir = outputDir;
                            } else {
                                checkPassed = false;
                                if (listener != null) {
                                    listener.onFail(8006);
                                }
                            }
                        }
                        if (checkPassed) {
                            // An existing "<fileName>.wav" in the output directory fails with
                            // 1006, and the write probe uses a timestamp-prefixed name so it
                            // cannot clash with that file.
                            if (new File(this.outputDir, this.fileName + WAV_SUFFIX).exists()) {
                                checkPassed = false;
                                if (listener != null) {
                                    listener.onFail(1006);
                                }
                            } else if (!FileUtil.checkFileWritePermission(this.outputDir, System.currentTimeMillis() + this.fileName + WAV_SUFFIX)) {
                                SmartLog.e("AudioSeparationLocalImpl", "no StoragePermission!");
                                checkPassed = false;
                                if (listener != null) {
                                    listener.onFail(2002);
                                }
                            }
                        }
                    }
                } else {
                    checkPassed = false;
                    if (listener != null) {
                        listener.onFail(2003);
                    }
                }
            }
        }

        if (!checkPassed) {
            return;
        }
        // Reset for the new run, since one instance can be started again.
        instrumentIndex = 0;
        finishedCount = 0;
        HAEAudioExpansion audioEditor = HAEAudioExpansion.getInstance();
        // Only used to fill the analytics record; the conversion below reads the input itself.
        HAEAudioFormat audioFormat = audioEditor.getAudioFormat(inputPath);
        int audioSampleRate = audioFormat.getSampleRate();
        int audioBitsWidth = audioFormat.getBitDepth();
        int channelCount = audioFormat.getChannels();

        eventInfo.sampleRate = audioSampleRate;
        eventInfo.bitDepth = audioBitsWidth;
        eventInfo.channelCount = channelCount;
        eventInfo.audioFormat = FileUtil.getFileExtensionName(audioPath);
        // Requires a '/' in the path; a name without an extension is used whole. The slash is kept:
        // "/sdcard/a/song.mp3" gives "/song", which also separates it from the cache directory
        // below.
        int slashIndex = inputPath.lastIndexOf("/");
        int dotIndex = inputPath.lastIndexOf(".");
        String baseName = inputPath.substring(slashIndex, dotIndex > slashIndex ? dotIndex : inputPath.length());
        // With baseName "/song" this gives "/song<millis>-origin.pcm"; the timestamp keeps
        // repeated runs apart.
        String pcmName = baseName + System.currentTimeMillis() + "-origin.pcm";
        String pcmFile = FileUtil.getCacheDir(context) + pcmName;
        audioEditor.transformAudio(context, inputPath, pcmFile, new TransformCallback(this));

    }

    /**
     * separateNextInstrument passes an entry of instruments here; the same value is handed to the
     * model and to the download callback, which gets this instance and the manager.
     */
    public final void initEngine(String inputPath) {
        AudioSeparationModel model = new AudioSeparationModel(inputPath);
        LocalModelManager modelManager = new LocalModelManager(model);
        modelManager.initEngine(new LocalModelDownloadCallback(this, modelManager, inputPath));
    }

    /**
     * Moves on to the next requested instrument, or finishes once all have been handled.
     */
    public void separateNextInstrument() {
        // Pre-increment: with three instruments, finishing index 2 makes it 3, which is not below
        // 3, so the run moves to checkCompletion with tempPath.
        if (++instrumentIndex < instruments.size()) {
            initEngine(instruments.get(instrumentIndex));
            return;
        }
        checkCompletion(tempPath);
    }

    public final void startTask(String instrument, String inputName, String tmpFileName) {
        // Each task runs on its own new thread; LocalSeparationTask receives (this, tmpFileName,
        // instrument, inputName) in that order.
        new Thread(new LocalSeparationTask(this, tmpFileName, instrument, inputName)).start();
    }

    public final void checkCompletion(String tmpFileName1) {
        // If both lists are empty the temp file is deleted and the run ends as cancelled.
        if (results.isEmpty() && instruments.isEmpty()) {
            FileUtil.deleteFile(tmpFileName1);
            callback.onCancel();
            return;
        }
        // Finishes when results plus finishedCount match the request: 3 instruments with 2 results
        // and 1 finished gives 3 == 3, so onFinish is called and analytics posts "0".
        if (results.size() + finishedCount == instruments.size()) {
            FileUtil.deleteFile(tmpFileName1);
            callback.onFinish(results);
            postAnalytics("0", true);
        }
    }


    /**
     * The interface type is always "file" on the local path, unlike the cloud listeners'
     * "base"/"file" choice.
     */
    public final void postAnalytics(String code, boolean isAsync) {
        if (eventInfo != null) {
            eventInfo.setResultDetail(code);
            eventInfo.setEndTime(System.currentTimeMillis());
            eventInfo.setInterfaceType("file");
            HianalyticsEventSeparation.postEvent(eventInfo, isAsync);
        }
    }

    // Accessors for the separation's download callback, task and conversion callback.
    static Context getContext(LocalAudioSeparation s) { return s.context; }
    static String getTempPath(LocalAudioSeparation s) { return s.tempPath; }
    static String getOutputDir(LocalAudioSeparation s) { return s.outputDir; }
    static String getFileName(LocalAudioSeparation s) { return s.fileName; }
    static String getAudioPath(LocalAudioSeparation s) { return s.audioPath; }
    static List<String> getCompletedInstruments(LocalAudioSeparation s) { return s.completedInstruments; }
    static List<SeparationBean> getResults(LocalAudioSeparation s) { return s.results; }
    static VoiceSeparation getVoiceSeparation(LocalAudioSeparation s) { return s.voiceSeparation; }
    static void setVoiceSeparation(LocalAudioSeparation s, VoiceSeparation v) { s.voiceSeparation = v; }
    /**
     * After this, the next separateNextInstrument call returns to the same index, since it
     * pre-increments.
     */
    static void decrementIndex(LocalAudioSeparation s) { s.instrumentIndex--; }
    static void incrementFinished(LocalAudioSeparation s) { s.finishedCount++; }
    static void nextInstrument(LocalAudioSeparation s) { s.separateNextInstrument(); }
    static void checkCompletion(LocalAudioSeparation s, String tmpFileName) { s.checkCompletion(tmpFileName); }
    static void startTask(LocalAudioSeparation s, String inputPath, String modelPath, String instrument) {
        // The instance form hands its arguments to LocalSeparationTask as (instrument, input, model).
        s.startTask(inputPath, modelPath, instrument);
    }
}

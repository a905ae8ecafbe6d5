/*
 * Runs an audio effect over a whole input file on a background thread and writes the result as a
 * WAV file. The public processFile checks the context, storage permissions, input file, output
 * directory and optional name, and reports each problem through an onFail code. It then hands over
 * to the private processFile, which picks file names, probes the target and queues the job on a
 * single-thread executor. The job decodes the input in steps of TIMER_PLAY_PERIOD scaled by
 * getSpeed, passes each package to changeSound, appends the returned PCM to a cache file, converts
 * that file to WAV and calls release. Subclasses supply the effect by overriding changeSound and,
 * for speed changes, getSpeed; cancel sets a flag that the loop polls at the start of every step.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventAudioAbility;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CommonUtils2;
import unnamed.MiscUtils3;

/**
 * Introduction of AudioEffect Algorithms Based on InOutFile
 */
public abstract class BaseFileApiProcess {
    /**
     * The constant TAG.
     */
    public static final String TAG = "BaseFileApiProcess";

    /**
     * Maximum length of an output file name.
     */
    protected static final int NAME_MAX_LENGTH = 127;

    /**
     * Extension added to every WAV name, whether it is generated or supplied by the caller.
     */
    private static final String SUFFIX = ".wav";

    /**
     * Length of one processing step in position units; each step advances the position by this
     * times getSpeed and asks the decoder for this times 1000 times getSpeed.
     */
    private static final int TIMER_PLAY_PERIOD = 40;

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd-";

    /**
     * A single worker thread, so jobs queued by one instance run one at a time, in the order they
     * were submitted.
     */
    private final ExecutorService mExecutor;

    /**
     * Whether a file is being processed
     */
    protected volatile boolean mIsChangingSound;

    /**
     * The Is cancel
     */
    protected volatile boolean mIsCancel;

    /**
     * The HA event info
     */
    protected EventAudioAbilityInfo haEventInfo;

    /**
     * The MAudioDecodeEngine
     */
    protected AudioDecodeEngine mAudioDecodeEngine;

    /**
     * The module to which the audio ability belongs
     */
    protected String functionModule;

    /**
     * The api type
     */
    protected int apiType;

    /**
     * Set by the public processFile only after the path exists as a directory or was created as
     * one; the finished WAV is written here.
     */
    private String mOutPutDir;

    /**
     * Holds the intermediate PCM file; the constructor sets it to the app cache directory and
     * nothing changes it afterwards.
     */
    private String mOutPutPcmDir;

    /**
     * Together with mPcmFileName, chosen again by the private processFile on every run and read
     * later by the worker and by release, so neither may change while a job runs.
     */
    private String mWaveFileName;

    private String mPcmFileName;

    /**
     * Stream to the intermediate PCM file, opened by the worker at the start of each run and
     * closed by closePcmStream before conversion or when the run fails.
     */
    private BufferedOutputStream mPcmBufferedOutputStreamOne;

    /**
     * Instantiates a new BaseFileApiProcess.
     */
    public BaseFileApiProcess() {
        mExecutor = Executors.newSingleThreadExecutor();
        mIsCancel = false;
        mIsChangingSound = false;
        // Depends on HAEApplication already holding an app context when the object is built.
        mOutPutPcmDir = HAEApplication.getInstance().getAppContext().getCacheDir().getPath();
    }

    /**
     * changeSound
     *
     * @param inSampleData inSampleData
     * @param groupInt     groupInt
     * @return byte[]
     */
    public byte[] changeSound(byte[] inSampleData, int groupInt) {
        // The base hook returns null, which the worker treats as no output for that package, so
        // nothing is written; groupInt is the number of non-empty packages handed over before this
        // one.
        return null;
    }

    /**
     * cancel
     */
    @KeepOriginal
    public void cancel() {
        SmartLog.d(TAG, "cancel()");
        // Only sets the flag; the worker sees it at its next step, then closes the stream, calls
        // release and onCancel, and logs result 90001.
        mIsCancel = true;
    }

    /**
     * release()
     */
    public void release() {
        SmartLog.d(TAG, "release()");
        // Clearing the flag here lets the next run start uncancelled, because release is also how
        // a cancelled run ends.
        mIsCancel = false;

        if (mAudioDecodeEngine != null) {
            mAudioDecodeEngine.done();
            mAudioDecodeEngine = null;
        }
        // Removes the intermediate PCM file named by the current mPcmFileName; on the success path
        // the WAV has already been built from it.
        deletePcmFile();

        // Cleared last, so a new processFile is accepted only after cleanup has finished.
        mIsChangingSound = false;
    }

    /**
     * verifyFileExists
     *
     * @param callback callback
     */
    private boolean checkFileExists(ChangeSoundCallback callback) {
        // Returns true when the run must stop, after reporting why: 2002 if FileUtil denies write
        // permission for a timestamp-prefixed probe name, 1006 if the target WAV already exists or
        // cannot be opened. Otherwise it creates the target once to prove that it can be opened,
        // closes and deletes it, and returns false.
        File file = new File(mOutPutDir, mWaveFileName);
        boolean writePermissionValid =
            FileUtil.checkFileWritePermission(mOutPutDir, System.currentTimeMillis() + mWaveFileName);
        if (!writePermissionValid) {
            SmartLog.e(TAG, "no StoragePermission!");
            if (callback != null) {
                callback.onFail(2002);
            }
            return true;
        }

        File fileTest = file;
        if (fileTest.exists()) {
            if (callback != null) {
                callback.onFail(1006);
            }
            return true;
        }

        FileOutputStream os;

        try {
            os = new FileOutputStream(fileTest);
        } catch (FileNotFoundException e) {
            SmartLog.d(TAG, "FileNotFoundException");
            if (callback != null) {
                callback.onFail(1006);
            }
            return true;
        }

        try {
            os.close();
            // The empty probe is removed so that only the converted WAV ends up at this path.
            SmartLog.d(TAG, "file delete! " + fileTest.delete());
        } catch (IOException e) {
            SmartLog.d(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * Delete pcmfile when call func realease
     */
    private void deletePcmFile() {
        File file = new File(mOutPutPcmDir + File.separator + mPcmFileName);
        if (file.exists()) {
            SmartLog.d(TAG, "deletePcmFile delete : " + file.delete());
        }
    }

    private void closePcmStream() {
        // Close errors are only logged, and the field keeps its reference until the next run
        // replaces it.
        if (mPcmBufferedOutputStreamOne != null) {
            try {
                mPcmBufferedOutputStreamOne.close();
            } catch (IOException e) {
                SmartLog.e(TAG, MessageBuilder.create("mBufferedOutputStreamOne.close error ")
                    .append(e.getMessage()).toString());
            }
        }
    }

    /**
     * Generate PCM file name according to the current time
     *
     * @return String
     */
    private String genPcmAudioName() {
        // The current date in yyyy-MM-dd- form and the suffix are passed to
        // CommonUtils2.appendTimestamp; genWaveAudioName does the same with .wav.
        String pcmName = CommonUtils2.appendTimestamp(".pcm",
            MessageBuilder.create(new SimpleDateFormat(DATE_FORMAT_PATTERN).format(new Date())));
        return pcmName;
    }

    private String genWaveAudioName() {
        String waveFileName = CommonUtils2.appendTimestamp(SUFFIX,
            MessageBuilder.create(new SimpleDateFormat(DATE_FORMAT_PATTERN).format(new Date())));
        return waveFileName;
    }

    /**
     * fileNameValid
     *
     * @param name name
     * @return boolean
     */
    private boolean isFileNameAvailable(String name) {
        // Rejects a null name, a name that is blank after trimming, or one longer than 127
        // characters before FileUtil.isValidFileName is asked. The limit applies before .wav is
        // added, so a 127-character name gives a 131-character file name.
        if (name == null) {
            return false;
        }
        String trimName = name.trim();
        if (TextUtils.isEmpty(trimName)) {
            return false;
        }

        if (trimName.length() > NAME_MAX_LENGTH) {
            return false;
        }

        return FileUtil.isValidFileName(trimName);
    }

    private void savePcmToFile(byte[] pcmData) {
        boolean mkdirs = false;
        // Recreates the WAV output directory, not the PCM cache directory, if it has gone missing;
        // the data itself goes to the PCM stream that is already open.
        File outputDir = new File(mOutPutDir);
        if (!outputDir.exists()) {
            mkdirs = outputDir.mkdirs();
            SmartLog.d(TAG, "savePcmToFile mkdirs : " + mkdirs);
        }

        if (pcmData == null) {
            SmartLog.e(TAG, "savePcmToFile pcmData == null");
            return;
        }

        // A failed write is logged and that package is lost, but the run still goes on to
        // conversion.
        try {
            mPcmBufferedOutputStreamOne.write(pcmData);
        } catch (IOException e) {
            SmartLog.e(TAG, MessageBuilder.create("savePcmToFile error + ").append(e.getMessage()).toString());
        }

    }

    /**
     * processFile
     *
     * @param inAudioPath   inAudioPath
     * @param wavName       wav name
     * @param cb            cb
     */
    public void processFile(final Context context, final String inAudioPath,
                            final String outAudioDicPath, final String wavName,
                            ChangeSoundCallback cb) {
        // Rejects a call with 8001 while a previous run has not yet reached release.
        if (mIsChangingSound) {
            if (cb != null) {
                cb.onFail(8001);
            }
            SmartLog.e(TAG, "Separate Voice is working!, please wait");
            return;
        }

        if (context == null) {
            SmartLog.e(TAG, "context mustn't be null!");
            if (cb != null) {
                cb.onFail(2001);
            }
            return;
        }
        if (!FileUtil.checkStoragePermission(context, inAudioPath)
            || !FileUtil.checkStoragePermission(context, outAudioDicPath)) {
            SmartLog.e(TAG, "no StoragePermission!");
            if (cb != null) {
                cb.onFail(2002);
            }
            return;
        }

        String fileName = inAudioPath;
        if (fileName != null) {
            fileName = fileName.trim();
        }

        if (TextUtils.isEmpty(fileName)) {
            SmartLog.e(TAG, "inAudioPath mustn't be null!");
            if (cb != null) {
                cb.onFail(2003);
            }
            return;
        } else {
            File file = new File(fileName);
            // A missing path, a directory or a zero-length file all fail with 2003.
            if (!file.exists() || !file.isFile() || file.length() <= 0) {
                // please check the file
                if (cb != null) {
                    cb.onFail(2003);
                }
                return;
            }

            boolean local = FileUtil.isAudioFile(fileName);
            SmartLog.d(TAG, "isAudioFile : " + local);
            if (!local) {
                // not audio file
                if (cb != null) {
                    cb.onFail(8008);
                }
                return;
            }
        }

        if (TextUtils.isEmpty(outAudioDicPath)) {
            if (cb != null) {
                cb.onFail(1005);
            }
            return;
        } else {
            // A missing output directory is created here even if name validation fails later; an
            // existing path that is not a directory fails with 8006.
            File file = new File(outAudioDicPath);
            boolean existStatus = false;
            if (!file.exists()) {
                // not exist
                existStatus = file.mkdirs();
            } else {
                existStatus = file.isDirectory();
            }

            if (!existStatus) {
                // failed to create
                if (cb != null) {
                    cb.onFail(8006);
                }
                return;
            } else {
                this.mOutPutDir = outAudioDicPath;
            }
        }

        // A null or whitespace-only name trims to empty and is accepted; the private processFile
        // then generates a dated name.
        String wavFileName = wavName;
        if (wavFileName != null) {
            wavFileName = wavFileName.trim();
        }

        if (!TextUtils.isEmpty(wavFileName)) {
            if (!isFileNameAvailable(wavFileName)) {
                if (cb != null) {
                    cb.onFail(8007);
                }
                return;
            }
        }

        processFile(fileName, wavFileName, cb);

    }

    private void processFile(final String inAudioPath, final String wavName,
                             final ChangeSoundCallback cb) {
        // Names are made fresh for each run; a supplied name gets .wav appended, so "song" becomes
        // "song.wav" in the output directory.
        mPcmFileName = genPcmAudioName();
        if (TextUtils.isEmpty(wavName)) {
            mWaveFileName = genWaveAudioName();
        } else {
            mWaveFileName = MiscUtils3.concat(wavName, SUFFIX);
        }

        // Returns before the busy flag is set, so a rejected target leaves the object free for
        // another call.
        if (checkFileExists(cb)) {
            return;
        }

        // Set on the caller's thread before queuing, so a repeat call made right away gets 8001
        // even if the job has not started.
        mIsChangingSound = true;
        mExecutor.execute(
            new Runnable() {
                @Override
                public void run() {
                    // The analytics record is created once and reused by later runs, which
                    // overwrite its times and result.
                    if (haEventInfo == null) {
                        haEventInfo = new EventAudioAbilityInfo();
                    }
                    long startTime = System.currentTimeMillis();
                    haEventInfo.setStartTime(startTime);
                    haEventInfo.setTimeStamp(startTime);
                    mPcmBufferedOutputStreamOne =
                        FileUtil.getBufferedOutputStreamFromFile(
                            mOutPutPcmDir + File.separator + mPcmFileName);

                    mAudioDecodeEngine = new AudioDecodeEngine(inAudioPath);
                    // If the decoder cannot prepare, the job cleans up and reports 8008 without
                    // posting an analytics event.
                    if (!mAudioDecodeEngine.prepare()) {
                        closePcmStream();
                        release();
                        if (cb != null) {
                            cb.onFail(8008);
                        }
                        return;
                    }

                    // when use variable speed, need set speed info to decoder;
                    mAudioDecodeEngine.setSpeed(getSpeed());

                    // The engine duration divided by 1000 gives the end position. With
                    // fullDuration 1000 at speed 1 the loop visits 0, 40, …, 960, which is 25
                    // steps. A duration under 40 fails the condition at once, so the progress
                    // division never runs with zero.
                    long fullDuration = (mAudioDecodeEngine.getDurationTime() / 1000);
                    long playbackPosition = 0;
                    int progress = 0;
                    int count = 0;
                    while (playbackPosition <= fullDuration - TIMER_PLAY_PERIOD) {
                        if (mIsCancel) {
                            // cancel
                            SmartLog.i(TAG, "call cancel");
                            closePcmStream();
                            release();
                            if (cb != null) {
                                cb.onCancel();
                            }
                            haEventInfo.setEndTime(System.currentTimeMillis());
                            haEventInfo.setResultDetail("90001");
                            HianalyticsEventAudioAbility
                                .postEvent(haEventInfo, functionModule, "file");
                            return;
                        }

                        // when use variable speed, need modify the value
                        // tims 1000/25=40
                        long duration = (long) (TIMER_PLAY_PERIOD * 1000 * getSpeed());
                        byte[] audioPackage;
                        audioPackage = mAudioDecodeEngine.getPcmDataUseCache(playbackPosition, duration);

                        // retry for up to half a period while the decoder has no data yet
                        long waitStart = System.currentTimeMillis();
                        // Busy-polls for at most 20 ms, half of TIMER_PLAY_PERIOD, while the
                        // decoder has nothing for this position.
                        while (audioPackage == null && System.currentTimeMillis() - waitStart < TIMER_PLAY_PERIOD / 2) {
                            audioPackage = mAudioDecodeEngine.getPcmDataUseCache(playbackPosition, duration);
                        }

                        if (audioPackage == null || audioPackage.length == 0) {
                            SmartLog.e(TAG, MiscUtils3.buildMessage(playbackPosition,
                                "getPcmDataUseCache: audioPackage == null， time： ", " durationUs: ")
                                .append(duration).toString());
                            // An empty step is skipped without calling changeSound, so count does
                            // not grow and no progress is reported; at speed 1.5 the float step of
                            // 60.0 is narrowed into the long position.
                            playbackPosition += (getSpeed() * TIMER_PLAY_PERIOD);
                            continue;
                        }

                        // Rounds to the nearest percent: position 480 of 1000 gives 48.0 + 0.5,
                        // which truncates to 48. The value is capped at 100 and reported only when
                        // it changes.
                        int mProgressNow = (int) (playbackPosition * 100.0f / fullDuration + 0.5f);
                        if (mProgressNow >= 100) {
                            mProgressNow = 100;
                        }
                        if (mProgressNow != progress && cb != null) {
                            cb.onProgress(mProgressNow);
                        }
                        progress = mProgressNow;
                        byte[] outPcm = changeSound(audioPackage, count++);

                        if (outPcm != null) {
                            savePcmToFile(outPcm);
                        }
                        playbackPosition += (getSpeed() * TIMER_PLAY_PERIOD);
                    }

                    // close pcm stream
                    closePcmStream();

                    // generate wav file
                    FileUtil.convertPcm2Wav(
                        mOutPutPcmDir + File.separator + mPcmFileName,
                        mOutPutDir + File.separator + mWaveFileName,
                        44100,
                        2,
                        16);
                    //HA埋点
                    haEventInfo.setEndTime(System.currentTimeMillis());
                    // Success is recorded as result 0 after conversion; the cancel path records
                    // 90001 instead.
                    haEventInfo.setResultDetail("0");
                    HianalyticsEventAudioAbility.postEvent(haEventInfo, functionModule, "file");
                    if (cb != null) {
                        SmartLog.d(TAG, "onSuccess");
                        cb.onSuccess(mOutPutDir + File.separator + mWaveFileName);
                    }
                    // release runs after onSuccess, so checkIsWorking still returns true inside
                    // that callback and a processFile called from it gets 8001.
                    release();
                }
            });
    }

    /**
     * checkAudioProcessStatus
     *
     * @return boolean
     */
    public boolean checkIsWorking() {
        // True from a successful start in the private processFile until release finishes.
        return mIsChangingSound;
    }

    /**
     * getSpeed
     *
     * @return float
     */
    public float getSpeed() {
        // A rate of 1.0 leaves positions and decoder spans unscaled; the worker reads this at
        // prepare and at every step, so speed-changing subclasses override it.
        return 1.0f;
    }
}

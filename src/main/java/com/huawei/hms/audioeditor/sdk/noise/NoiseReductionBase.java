/*
 * Checks a source audio file and an output location, decodes the file to learn its format, builds
 * a VqeVoice denoiser for that format, and hands the work to a single background thread as a
 * NoiseReductionTask. That task calls back into this object for processPcm, fileHelper,
 * decodeEngine and release, so these public fields are shared between the calling thread and the
 * worker. processPcm returns data unchanged until setAudioFormat has succeeded, and it records the
 * start time that release or the task later reports in an analytics event. isProcessing blocks a
 * second start until release clears it, which it does only for file input.
 */
package com.huawei.hms.audioeditor.sdk.noise;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioDecodeEngine;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSample;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioSampleFormat;
import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventNoiseReduction;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventNoiseReductionInfo;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Audio noise reduction base class
 *
 */
public class NoiseReductionBase {
    /**
     * Created by setAudioFormat for an accepted format; null before that and again after release.
     */
    public VqeVoice vqeVoice;

    /**
     * When false, NoiseReductionTask saves the decoded PCM without passing it through processPcm.
     */
    public boolean processEnabled = true;

    /**
     * Selects processPcmAlternate in processPcm; false only for 16000 Hz, 2-channel, 16-bit input.
     */
    public boolean useAlternateVqe = false;

    /**
     * The three format fields are first filled from the decoder in startProcessing and written
     * again by setAudioFormat once every check passes.
     */
    public int bitDepth;

    public int channelCount;

    public int sampleRate;

    /**
     * Gate for processPcm: set only after a VqeVoice exists and cleared when release frees it.
     */
    public boolean formatReady;

    /**
     * True until the first processed buffer records startTimestamp; release posts the event only
     * when this is false, then sets it back so a run reports once.
     */
    public boolean startTimePending = true;

    public long startTimestamp;

    /**
     * Passed unchanged to the analytics event.
     */
    public String taskId;

    /**
     * Fixed at construction; picks "file" or "stream" for the event and decides whether release
     * also resets the decoder and the busy flags.
     */
    public boolean fileInput;

    /**
     * Created lazily by whichever of the task or postNoiseReductionEvent needs it first, then
     * reused across runs.
     */
    public EventNoiseReductionInfo eventInfo;

    /**
     * A single worker thread, so tasks from successive starts run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public boolean isProcessing = false;

    /**
     * Polled by the task before each frame; release resets it to false in file mode.
     */
    public boolean cancelled = false;

    public String outputDir;

    //For file processing
    public PcmFileHelper fileHelper;

    /**
     * Opened per run in startProcessing and finished and cleared by release.
     */
    public AudioDecodeEngine decodeEngine;

    public String outputFileName;

    public NoiseReductionBase(boolean fileInput) {
        this.fileInput = fileInput;
    }

    /**
     * Start processing
     */
    public void startProcessing(Context context, String filePath, String outputDir, String outputName,
                                ChangeSoundCallback callback) {
        this.outputDir = outputDir;
        // While a task is active the call reports 8001 and returns without queuing another task.
        if (isProcessing) {
            if (callback != null) {
                callback.onFail(8001);
            }
            SmartLog.e("NoiseReductionBase", "Separate Voice is working!, please wait");
            return;
        }
        //file
        fileHelper = new PcmFileHelper(context, filePath, outputDir, outputName);
        //Validate the input and output parameters
        boolean parametersValid = false;
        // The checks run in a fixed order and only the first failure is reported, each with its
        // own onFail code; parametersValid becomes true only on the two paths that end with an
        // acceptable output name.
        if (fileHelper.context == null) {
            SmartLog.e("PCMFileHelper", "context mustn't be null!");
            if (callback != null) {
                callback.onFail(2001);
            }
        } else if (FileUtil.checkStoragePermission(fileHelper.context, filePath)
                && FileUtil.checkStoragePermission(fileHelper.context, outputDir)) {
            // Trimmed so a path made only of spaces counts as empty and fails with 2003.
            if (fileHelper.inAudioPath != null) {
                fileHelper.inAudioPath = fileHelper.inAudioPath.trim();
            }
            if (TextUtils.isEmpty(fileHelper.inAudioPath)) {
                SmartLog.e("PCMFileHelper", "inAudioPath mustn't be null!");
                if (callback != null) {
                    callback.onFail(2003);
                }
            } else {
                File inFile = new File(fileHelper.inAudioPath);
                // The input must be an existing, non-empty regular file; otherwise it fails with
                // the same 2003 as an empty path.
                if (inFile.exists() && inFile.isFile() && inFile.length() > 0L) {
                    boolean audioFile = FileUtil.isAudioFile(fileHelper.inAudioPath);
                    SmartLog.d("PCMFileHelper", "isAudioFile : " + audioFile);
                    if (!audioFile) {
                        if (callback != null) {
                            callback.onFail(8008);
                        }
                    } else {
                        // outFile is the final WAV target; if a file already exists there the call
                        // fails with 1006 and does not overwrite it.
                        File outFile = new File(fileHelper.outputDir, fileHelper.wavFileName);
                        // The probe name passed here is the current time in milliseconds followed
                        // by the WAV name, not the WAV name alone.
                        if (!FileUtil.checkFileWritePermission(fileHelper.outputDir,
                                System.currentTimeMillis() + fileHelper.wavFileName)) {
                            SmartLog.e("PCMFileHelper", "no StoragePermission!");
                            if (callback != null) {
                                callback.onFail(2002);
                            }
                        } else if (outFile.exists()) {
                            if (callback != null) {
                                callback.onFail(1006);
                            }
                        } else if (TextUtils.isEmpty(fileHelper.outputDir)) {
                            if (callback != null) {
                                callback.onFail(1005);
                            }
                        } else {
                            File outDir = new File(fileHelper.outputDir);
                            // Creates the directory when missing; fails with 8006 if creation
                            // fails or the path exists but is not a directory.
                            if (!outDir.exists() ? !outDir.mkdirs() : !outDir.isDirectory()) {
                                if (callback != null) {
                                    callback.onFail(8006);
                                }
                            } else {
                                if (fileHelper.outputName != null) {
                                    fileHelper.outputName = fileHelper.outputName.trim();
                                }
                                // A name that is empty after trimming is accepted with no further
                                // checks.
                                if (TextUtils.isEmpty(fileHelper.outputName)) {
                                    parametersValid = true;
                                } else {
                                    String name = fileHelper.outputName.trim();
                                    // A non-empty name must be at most 127 characters and pass
                                    // FileUtil.isValidFileName, or the call fails with 2004.
                                    boolean validFileName = !TextUtils.isEmpty(name) && name.length() <= 127
                                            && FileUtil.isValidFileName(name);
                                    if (validFileName) {
                                        parametersValid = true;
                                    } else if (callback != null) {
                                        callback.onFail(2004);
                                    }
                                }
                            }
                        }
                    }
                } else if (callback != null) {
                    callback.onFail(2003);
                }
            }
        } else {
            SmartLog.e("PCMFileHelper", "no StoragePermission!");
            if (callback != null) {
                callback.onFail(2002);
            }
        }
        if (!parametersValid) {
            return;
        }
        // The decoder supplies the file's real format for setAudioFormat to check; for example a
        // 44100 Hz, 2-channel, 16-bit file passes and, not being 16000 Hz stereo, uses the
        // alternate VQE path.
        decodeEngine = new AudioDecodeEngine(filePath);
        decodeEngine.prepare();
        bitDepth = decodeEngine.getBitDepth();
        channelCount = decodeEngine.getChannelCount();
        sampleRate = decodeEngine.getSampleRate();
        int result = setAudioFormat(bitDepth, channelCount, sampleRate);
        // Any nonzero result (1001, 1002 or 1003) reaches the caller as 2004.
        if (result != 0) {
            if (callback != null) {
                callback.onFail(2004);
            }
            return;
        }
        // Each start builds a new helper, so this opens a fresh stream under pcmFileName in the
        // cache directory; the task closes it before building the WAV.
        if (fileHelper.outputStream == null) {
            fileHelper.outputStream = FileUtil.getBufferedOutputStreamFromFile(
                    fileHelper.cacheDir + File.separator + fileHelper.pcmFileName);
        }
        outputFileName = fileHelper.wavFileName;
        // Set only after every check has passed, so a failed start leaves the engine idle.
        isProcessing = true;
        executor.execute(new NoiseReductionTask(this, callback));
    }

    /**
     * Get decoding ratio
     *
     * @return Currently it is fixed 1.0
     */
    public float getFrameRatio() {
        // Scales each frame: the task requests ratio * 40 * 1000 per read and advances by ratio *
        // 40, so 1.0 gives 40000 and 40.
        return 1.0f;
    }

    /**
     * Check if vqe is initialized
     *
     * @return true: Initialized
     */
    public boolean isVqeInitialized() {
        // True from a successful setAudioFormat until release.
        return vqeVoice != null;
    }


    /**
     * Release resources
     */
    public void release() {
        // Posts the event only if processPcm ran since the last report, then rearms
        // startTimePending so the next buffer starts a new measurement.
        if (!startTimePending) {
            postNoiseReductionEvent(fileInput);
            startTimePending = true;
        }
        // Dropping the VqeVoice also clears formatReady, so processPcm passes data through until
        // setAudioFormat runs again.
        if (vqeVoice != null) {
            vqeVoice.release();
            vqeVoice = null;
            formatReady = false;
        }

        SmartLog.d("NoiseReductionBase", "release()");
        // The decoder and the busy and cancel flags are reset only in file mode; stream use leaves
        // isProcessing and cancelled as they are.
        if (fileInput) {
            cancelled = false;
            if (decodeEngine != null) {
                decodeEngine.done();
                decodeEngine = null;
            }
            isProcessing = false;
        }
    }

    /**
     * Set audio format
     *
     * @param bitDepth The bit depth of the audio data to be processed
     * @param channelCount The number of channels for audio data to be processed
     * @param sampleRate The sampling rate of the audio data to be processed
     * @return 。0: The vqe module is initialized successfully
     *          。1001: This bit depth is not supported
     *          。1002：This channel number is not supported
     *          。1003：This sampling rate is not supported
     */
    public int setAudioFormat(int bitDepth, int channelCount, int sampleRate) {
        // Depth, channels and rate are checked in that order; the first failure returns its code
        // and leaves the fields, vqeVoice and formatReady unchanged.
        boolean result = true;
        if (bitDepth != 8 && bitDepth != 16 && bitDepth != 24 && bitDepth != 32) {
            result = false;
        }
        if (!result) {
            SmartLog.e("NoiseReductionBase", "this bitDepth is not supported! " + bitDepth);
        }
        if (!result) {
            return 1001;
        }
        if (!isValidChannelCount(channelCount)) {
            return 1002;
        }
        // Only these thirteen rates are accepted; for example 44100 passes while 22000 returns
        // 1003.
        result = sampleRate == 7350
                || sampleRate == 8000
                || sampleRate == 11025
                || sampleRate == 12000
                || sampleRate == 16000
                || sampleRate == 22050
                || sampleRate == 24000
                || sampleRate == 32000
                || sampleRate == 44100
                || sampleRate == 48000
                || sampleRate == 64000
                || sampleRate == 88200
                || sampleRate == 96000;
        if (!result) {
            SmartLog.e("NoiseReductionBase", "this sample rate is not supported! " + sampleRate);
        }
        if (!result) {
            return 1003;
        }

        // The fields are written only here, after all three checks have passed.
        this.bitDepth = bitDepth;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;

        // The format defaults to S16. 8 maps to U8, 24 to S24, 32 maps to float, and any other
        // accepted depth keeps S16.
        HmcAudioSampleFormat format = HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16;
        switch (bitDepth) {
            case 8:
                format = HmcAudioSampleFormat.HMC_SAMPLE_FMT_U8;
                break;
            case 16:
                format = HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16;
                break;
            case 24:
                format = HmcAudioSampleFormat.HMC_SAMPLE_FMT_S24;
                break;
            case 32:
                format = HmcAudioSampleFormat.HMC_SAMPLE_FMT_FLT;
                break;

            default:
                break;
        }
        // A new VqeVoice is built for every accepted format.
        vqeVoice = new VqeVoice(new AudioSample(format, sampleRate, channelCount));

        //Whether to use another VQE method
        useAlternateVqe = !(this.sampleRate == 16000 && this.channelCount == 2 && this.bitDepth == 16);

        // Set last, after vqeVoice and useAlternateVqe, because processPcm reads both once it sees
        // true; for example 16000 Hz mono 16-bit makes useAlternateVqe true, and only 16000 Hz
        // stereo 16-bit makes it false.
        formatReady = true;
        return 0;
    }

    /**
     * Whether to enable noise reduction
     *
     * @param processEnabled change or not
     */
    public void setProcessEnabled(boolean processEnabled) {
        // The task reads this flag per frame, so a change takes effect from the next buffer.
        this.processEnabled = processEnabled;
    }


    /**
     * Whether the current number of channels is supported-
     *
     * @param channelCount number of channels
     * @return Whether it is supported. true：supported
     */
    public boolean isValidChannelCount(int channelCount) {
        // Only mono and stereo pass; any other count, including 0 or a negative value, is logged
        // and returns false.
        boolean isValid = channelCount == 1 || channelCount == 2;
        if (!isValid) {
            SmartLog.e("NoiseReductionBase", "this channel count is not supported! " + channelCount);
        }
        return isValid;
    }


    /**
     * Returns the same input array while no format is set; otherwise returns whatever VqeVoice
     * produces, and the task skips saving when that is null.
     */
    public byte[] processPcm(byte[] pcmData) {
        if (!formatReady) {
            SmartLog.d("NoiseReductionBase", "processPcm return !");
            return pcmData;
        }
        // The first processed buffer marks the start time that the next release reports.
        if (startTimePending) {
            startTimestamp = System.currentTimeMillis();
            startTimePending = false;
        }
        if (useAlternateVqe) {
            pcmData = vqeVoice.processPcmAlternate(pcmData);
        } else {
            pcmData = vqeVoice.processPcm(pcmData);
        }
        return pcmData;
    }


    /**
     * whether is working
     *
     * @return true：is working
     */
    public boolean isProcessing() {
        return isProcessing;
    }

    /**
     * Reuses or creates eventInfo, records the span from startTimestamp to now, and tags it "file"
     * or "stream"; this overwrites the start time that the task's run set earlier.
     */
    public final void postNoiseReductionEvent(boolean isFile) {
        long endTime = System.currentTimeMillis();
        if (eventInfo == null) {
            eventInfo = new EventNoiseReductionInfo();
        }
        eventInfo.setStartTime(startTimestamp);
        eventInfo.setEndTime(endTime);
        String flag = "stream";
        if (isFile) {
            flag = "file";
        }
        HianalyticsEventNoiseReduction.postEvent(eventInfo, taskId, flag);
    }

}

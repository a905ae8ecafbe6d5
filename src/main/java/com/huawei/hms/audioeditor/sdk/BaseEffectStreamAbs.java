/*
 * Base for streaming audio effects: it accepts PCM chunks of any length and gives the subclass
 * whole frames. configure validates the format and picks the frame size. When the input is not
 * 16-bit stereo at the target rate, configure also builds converters to and from that format.
 * processPcm keeps leftover bytes between calls, cuts out whole frames, converts them if needed
 * and calls processFrame. convertOutput turns processed data back into the input format. release
 * posts a timing event and frees the converters, which later calls recreate on demand.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioSampleFormat;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventAudioAbility;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 音效流式处理的抽象类
 *
 */
public abstract class BaseEffectStreamAbs {
    private static final String TAG = "BaseEffectStreamAbs";

    /**
     * 算法处理时的采样率
     */
    protected int targetSampleRate = 48000;

    /**
     * 进行格式转换时的输入
     */
    private HmcAudioFrameConverter inputConverter;
    /**
     * 进行格式转换时的输出
     */
    private HmcAudioFrameConverter outputConverter;
    /**
     * 打点信息
     */
    protected EventAudioAbilityInfo abilityInfo;
    /**
     * event名称
     */
    protected String eventName;
    protected int bitsPerSample;
    protected int channelCount;
    /**
     * 音效对象设置时输入的pcm数据的采样率
     */
    protected int sampleRate;
    /**
     * Taken when the first chunk is processed after configure or release, and reported by release.
     */
    protected long startTime;
    protected boolean firstFrame = true;
    /**
     * True when the input differs from 16-bit stereo at targetSampleRate; processPcm then converts
     * each block before processFrame.
     */
    protected boolean needsConvert = false;

    /**
     * 默认一帧的毫秒数
     */
    protected int frameMs = 40;

    /**
     * 默认的一帧的字节数，采样率48k、两个声道、16bit计算得到
     */
    protected int defaultFrameBytes = 7680;

    /**
     * 实际在处理音效时，一帧的字节数
     */
    private int frameSize = defaultFrameBytes;

    /**
     * 音效基本信息是否设置成功
     */
    protected boolean initialized;

    /**
     * 音效是否开始运行
     */
    protected boolean running;
    /**
     * 如果pcm数据不够组成一帧，就存放到缓存里，等待下次帧到来再一起拼包进行音效处理
     */
    private byte[] pendingBuffer;

    /**
     * 音效设置基本信息
     *
     * @param bitsPerSample                    每个采样点的bit数
     * @param channelCount                     声道数
     * @param sampleRate                       采样率
     * @param targetSampleRate                 工程的采样率
     * @return 0表示成功，否则为错误码
     */
    public int configure(int bitsPerSample, int channelCount, int sampleRate, int targetSampleRate) {
        final int bitDepth8 = 8;
        final int bitDepth16 = 16;
        final int bitDepth24 = 24;
        final int bitDepth32 = 32;
        final int frequency7350 = 7350;
        final int frequency8000 = 8000;
        final int frequency11025 = 11025;
        final int frequency12000 = 12000;
        final int frequency16000 = 16000;
        final int frequency22050 = 22050;
        final int frequency24000 = 24000;
        final int frequency32000 = 32000;
        final int frequency44100 = 44100;
        final int frequency48000 = 48000;
        final int frequency64000 = 64000;
        final int frequency88200 = 88200;
        final int frequency96000 = 96000;
        // Cleared first, so a rejected call leaves the effect unusable until a later call
        // succeeds. The checks run in this order: bit depth (1001), channels (1002), sample rate
        // (1003), converter creation (1004).
        initialized = false;
        if (bitsPerSample != bitDepth8 && bitsPerSample != bitDepth16 && bitsPerSample != bitDepth24 && bitsPerSample != bitDepth32) {
            return 1001;
        }
        // 允许的声道数只有两声道或者单声道
        if (!isValidChannelCount(channelCount)) {
            return 1002;
        }
        if (sampleRate != frequency7350 && sampleRate != frequency8000 && sampleRate != frequency11025 && sampleRate != frequency12000 && sampleRate != frequency16000 && sampleRate != frequency22050 && sampleRate != frequency24000
                && sampleRate != frequency32000 && sampleRate != frequency44100 && sampleRate != frequency48000
                && sampleRate != frequency64000 && sampleRate != frequency88200 && sampleRate != frequency96000) {
            return 1003;
        }

        this.bitsPerSample = bitsPerSample;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;

        if (sampleRate != targetSampleRate || channelCount != 2 || bitsPerSample != bitDepth16) {
            // The frame size counts input bytes per frameMs. For example, 44100 Hz mono 16-bit
            // gives 44.1 × 40 × 1 × 2 = 3528 bytes, and 48000 Hz stereo 24-bit gives 11520.
            needsConvert = true;

            /*
             * 用户传入的pcm数据，不定长，音效功能要求pcm数据以帧为单位输入，
             * 根据采样率、声道数和位深计算一帧的字节数
             */
            frameSize = (int) (sampleRate / 1000.0F * frameMs * channelCount * (bitsPerSample / 8));

            // targetSampleRate is stored before the converters are built, because both read it.
            this.targetSampleRate = targetSampleRate;
            createInputConverter();
            createOutputConverter();
            if (inputConverter == null || outputConverter == null) {
                return 1004;
            }
        } else {
            // The input already matches the processing format, so frameSize is the fixed
            // defaultFrameBytes whatever the rate.
            needsConvert = false;

            // 一帧的字节数
            frameSize = defaultFrameBytes;
        }

        initialized = true;
        return 0;
    }

    /**
     * 8-bit maps to unsigned 8-bit, 24-bit to signed 24-bit, 32-bit to float, and every other depth
     * to signed 16-bit.
     */
    private HmcAudioSampleFormat getSampleFormat() {
        final int bitDepth8 = 8;
        final int bitDepth24 = 24;
        final int bitDepth32 = 32;
        switch (bitsPerSample) {
            case bitDepth8:
                return HmcAudioSampleFormat.HMC_SAMPLE_FMT_U8;
            case bitDepth24:
                return HmcAudioSampleFormat.HMC_SAMPLE_FMT_S24;
            case bitDepth32:
                return HmcAudioSampleFormat.HMC_SAMPLE_FMT_FLT;
            default:
                return HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16;
        }
    }

    /**
     * 处理一帧音频数据，由子类实现
     */
    public abstract byte[] processFrame(byte[] pcmData);

    /**
     * audio effect handle the audio stream, and return the transformed audio stream.
     *
     * @param inPcm Data of one frame of audio. It should not be null.
     * @return After the algorithm is processed, new pcm, if the incoming pcm cannot be assembled into a frame,
     * it will return null.
     */
    public byte[] processPcm(byte[] inPcm) {
        // Returns the input unchanged, not null, when the effect is not configured, not running,
        // or given null.
        if (!(initialized && running) || inPcm == null) {
            SmartLog.d(TAG, "processPcm return !");
            return inPcm;
        }

        if (firstFrame) {
            startTime = System.currentTimeMillis();
            firstFrame = false;
        }

        final int inPcmByteLen = inPcm.length;
        byte[] list;
        // Any leftover bytes from the previous call are placed before the new data.
        if (pendingBuffer == null || pendingBuffer.length == 0) {
            list = new byte[inPcm.length];
            System.arraycopy(inPcm, 0, list, 0, inPcm.length);
        } else {
            list = new byte[inPcmByteLen + pendingBuffer.length];
            System.arraycopy(pendingBuffer, 0, list, 0, pendingBuffer.length);
            System.arraycopy(inPcm, 0, list, pendingBuffer.length, inPcm.length);
        }

        // 按音效算法要求，一帧一帧处理
        final int frameCount = list.length / frameSize;

        // 超出一帧的部分不足以组成另外一帧，存入缓存区
        int leftCount = frameSize * frameCount;
        // With a frameSize of 7680, an empty buffer plus 10000 new bytes gives one frame and keeps
        // 2320. The next 6000 bytes make 8320, again one frame, with 640 kept.
        if (leftCount != list.length) {
            pendingBuffer = new byte[list.length - leftCount];
            System.arraycopy(list, leftCount, pendingBuffer, 0, pendingBuffer.length);
        } else {
            pendingBuffer = null;
        }

        // 算法处理
        final int bytePcmCount = frameSize * frameCount;
        byte[] pcmData = new byte[bytePcmCount];
        System.arraycopy(list, 0, pcmData, 0, pcmData.length);

        // Less than one frame in total: the bytes wait in pendingBuffer and null is returned.
        if (bytePcmCount == 0) {
            SmartLog.e(TAG, "processPcm， pcmData is null");
            return null;
        }

        // All whole frames are converted as one block into 16-bit stereo at targetSampleRate, and
        // the converter's output is cloned.
        if (needsConvert) {
            if (inputConverter == null) {
                createInputConverter();
            }

            pcmData = inputConverter.convert(pcmData);
            if (pcmData == null) {
                SmartLog.e(TAG, "after convert, byteOfConvert is null");
                return null;
            } else {
                pcmData = pcmData.clone();
            }
        }

        // The subclass result is returned as is; convertOutput is not applied here.
        pcmData = processFrame(pcmData);
        return pcmData;
    }

    /**
     * 音效释放
     */
    @KeepOriginal
    public void release() {
        // Posts the event only if a chunk was processed since the last release, and resets
        // firstFrame so the next chunk starts a new timing.
        if (!firstFrame) {
            long endTime = System.currentTimeMillis();
            if (abilityInfo == null) {
                abilityInfo = new EventAudioAbilityInfo();
            }
            abilityInfo.setStartTime(startTime);
            abilityInfo.setEndTime(endTime);
            HianalyticsEventAudioAbility.postEvent(abilityInfo, eventName, "stream");
            firstFrame = true;
        }

        // The configured format fields stay set, so processPcm and convertOutput can recreate the
        // converters.
        if (inputConverter != null) {
            inputConverter.release();
            inputConverter = null;
        }

        if (outputConverter != null) {
            outputConverter.release();
            outputConverter = null;
        }
    }

    /**
     * Converts from the configured input depth, rate and channels to 16-bit stereo at
     * targetSampleRate. It reads getSampleFormat, so configure must already have set
     * bitsPerSample.
     */
    private void createInputConverter() {
        if (inputConverter != null) {
            inputConverter.release();
            inputConverter = null;
        }

        inputConverter = HmcAudioFrameConverter.create(getSampleFormat(), sampleRate, channelCount,
                HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, targetSampleRate, 2);
    }

    /**
     * 支持的声道数只有2和1，否则返回false
     *
     * @param channelCount 音频文件的声道数
     * @return 声道数是否支持
     */
    public boolean isValidChannelCount(int channelCount) {
        final int channelCount1 = 1;
        final int channelCount2 = 2;
        if (channelCount != channelCount1 && channelCount != channelCount2) {
            return false;
        }
        return true;
    }

    /**
     * The reverse of the input converter: 16-bit stereo at targetSampleRate back to the configured
     * depth, rate and channel count.
     */
    private void createOutputConverter() {
        if (outputConverter != null) {
            outputConverter.release();
            outputConverter = null;
        }

        HmcAudioSampleFormat oriSampFmt = getSampleFormat();
        outputConverter = HmcAudioFrameConverter.create(HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, targetSampleRate, 2,
                oriSampFmt, sampleRate, channelCount);
    }

    /**
     * Recreates the output converter if release freed it. Returns a copy of the converted bytes,
     * or null when conversion fails.
     */
    public byte[] convertOutput(byte[] onePcmData) {
        // 进行格式转换
        if (outputConverter == null) {
            createOutputConverter();
        }
        byte[] byteOfConvert;
        byteOfConvert = outputConverter.convert(onePcmData);

        if (byteOfConvert == null) {
            SmartLog.e(TAG, "after convert, byteOfConvert is null");
            return null;
        }
        return byteOfConvert.clone();
    }
}

package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
 * tool of audio
 */
@KeepOriginal
public class AudioUtils {
    /**
     * BIT_DEPTH
     */
    public static final int BIT_DEPTH = 16;

    /**
     * BIT_DEPTH_8
     */
    public static final int BIT_DEPTH_8 = 8;

    /**
     * BIT_DEPTH_32
     */
    public static final int BIT_DEPTH_32 = 32;

    /**
     * CHANNEL_COUNT
     */
    public static final int CHANNEL_COUNT = 2;

    /**
     * SAMPLE_RATE_16000
     */
    public static final int SAMPLE_RATE_16000 = 16000;

    /**
     * SAMPLE_RATE_44100
     */
    public static final int SAMPLE_RATE_44100 = 44100;

    /**
     * SAMPLE_RATE_48000
     */
    public static final int SAMPLE_RATE_48000 = 48000;

    private static final String TAG = "AudioUtils";

    /**
     * 40 milliseconds of PCM data 7056
     */
    public static final int SIZE_OF_FORTY_MS = SAMPLE_RATE_44100 * 2 * BIT_DEPTH * 40 / 1000 / 8;

    /**
     * get the duration time
     *
     * @param audioPath Audio file path
     * @return Audio duration in microseconds (its callers' limits count us; the format info and
     *         the probe give ms)
     */
    @KeepOriginal
    public static long getDurationTime(String audioPath) {
        // A duration from the file's format info is preferred. The probe is built on every call,
        // even when its result is not needed.
        HAEAudioFormat audioFormat = HmcAudioEncoder.getAudioInfo(audioPath);
        AudioDurationProbe probe = new AudioDurationProbe(audioPath);
        long duration = audioFormat.getDuration();
        // A zero or negative reported duration falls back to probing the file.
        if (duration <= 0) {
            return probe.probeDuration() * 1000L;
        }
        return duration * 1000L;
    }
}

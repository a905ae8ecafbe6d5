/*
 * Converts PCM between two sample descriptions in both directions using a pair of
 * HmcAudioFrameConverter instances. startConvert goes from original to target, and reverse goes
 * from target to original. Each returns its input unchanged when its converter is null. The
 * constructor builds both converters and pushes one 40 ms block of silence through each,
 * discarding the output. release frees them, after which both methods pass data through untouched.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.Arrays;

@KeepOriginal
public class AudioSampleConvertor {
    private HmcAudioFrameConverter mTargetConvertor;

    private HmcAudioFrameConverter mOriginalConvertor;

    /**
     * If either sample is null, the constructor returns early: both converters stay null and no
     * silent block is pushed.
     */
    public AudioSampleConvertor(AudioSample original, AudioSample target) {
        if (original == null || target == null) {
            return;
        }
        mTargetConvertor = HmcAudioFrameConverter.create(original.getFormat(), original.getSampleRate(),
                original.getChannelCount(), target.getFormat(), target.getSampleRate(), target.getChannelCount());
        mOriginalConvertor = HmcAudioFrameConverter.create(target.getFormat(), target.getSampleRate(),
                target.getChannelCount(), original.getFormat(), original.getSampleRate(), original.getChannelCount());
        int bitDepth = getHmcAudioBitDepth(original.getFormat());
        int bitDepthTarget = getHmcAudioBitDepth(target.getFormat());
        // byte size of 40 ms of audio in each format
        int sizeHmcAudio = original.getSampleRate() * original.getChannelCount() * bitDepth
                * 40 / 8000;
        // Example: 48000 Hz, 2 channels and float (32 bits) give 48000*2*32*40/8000 = 15360 bytes,
        // while 44100 Hz stereo 16-bit gives 7056.
        int sizeTarget = target.getSampleRate() * target.getChannelCount()
                * bitDepthTarget * 40 / 8000;
        byte[] format40MsOriginData = new byte[sizeHmcAudio];
        byte[] format40MsTargetData = new byte[sizeTarget];
        // Math.abs(-128) is 128, stored as the byte 0x80, the midpoint of unsigned 8-bit PCM. So
        // each block holds silence: 0x80 bytes for U8 and zero bytes for every other format.
        byte b128 = (byte) Math.abs(-128);
        if (bitDepth == AudioUtils.BIT_DEPTH_8) {
            Arrays.fill(format40MsOriginData, b128);
        } else {
            Arrays.fill(format40MsOriginData, (byte) 0);
        }
        if (bitDepthTarget == AudioUtils.BIT_DEPTH_8) {
            Arrays.fill(format40MsTargetData, b128);
        } else {
            Arrays.fill(format40MsTargetData, (byte) 0);
        }
        startConvert(format40MsOriginData);
        reverse(format40MsTargetData);
    }

    /**
     * Only U8 maps to 8 bits and FLT to 32; every other format, S16 included, counts as 16 bits,
     * which sets the size of the silent block.
     */
    private int getHmcAudioBitDepth(HmcAudioSampleFormat originFormat) {
        if (HmcAudioSampleFormat.HMC_SAMPLE_FMT_U8 == originFormat) {
            return AudioUtils.BIT_DEPTH_8;
        } else if (HmcAudioSampleFormat.HMC_SAMPLE_FMT_FLT == originFormat) {
            return AudioUtils.BIT_DEPTH_32;
        } else {
            return AudioUtils.BIT_DEPTH;
        }
    }

    public void release() {
        // Fields are nulled after release, so a second release does nothing and later startConvert
        // or reverse calls return their input.
        if (mTargetConvertor != null) {
            mTargetConvertor.release();
            mTargetConvertor = null;
        }
        if (mOriginalConvertor != null) {
            mOriginalConvertor.release();
            mOriginalConvertor = null;
        }
    }

    public byte[] reverse(byte[] target) {
        if (mOriginalConvertor != null) {
            return mOriginalConvertor.convert(target);
        } else {
            return target;
        }
    }

    public byte[] startConvert(byte[] original) {
        if (mTargetConvertor != null) {
            return mTargetConvertor.convert(original);
        } else {
            return original;
        }
    }
}

/*
 * Applies a voice-morph effect to a PCM stream in fixed-size frames. changeVoiceOption validates
 * and stores the option, then sets running and needsReset. applyPcmData passes data through the
 * inherited processPcm under lock, and processFrame, which overrides the base hook, does the
 * morphing. When needsReset is set, processFrame releases the current VoiceMorph and builds a new
 * one from the latest option before processing. The lock covers applyPcmData, release and
 * setAudioFormat, but not changeVoiceOption.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.AudioAbilityInfoUtils;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Arrays;

import unnamed.MiscHelpers;

/**
 * Applies conversion effects to audio streams.
 *
 */
public class HAEChangeVoiceStream extends BaseEffectStreamAbs {

    private final HAEAudioStreamEngine audioEngine;

    private final Object lock = new Object();

    private ChangeVoiceOption voiceOption;

    /**
     * Set by each valid changeVoiceOption call and cleared by processFrame once the old processor
     * has been released.
     */
    private boolean needsReset;

    /**
     * Constructor
     */
    public HAEChangeVoiceStream() {
        super();
        eventName = "VoiceFX";
        abilityInfo = new EventAudioAbilityInfo();
        frameMs = 40;
        // Frame size in bytes used by processFrame to split input.
        defaultFrameBytes = 2560;
        audioEngine = new HAEAudioStreamEngine();
    }

    /**
     * Sets the data to be processed.
     *
     * @param data the byte[]
     * @return byte[]
     */
    @KeepOriginal
    public byte[] applyPcmData(byte[] data) {
        synchronized (lock) {
            return processPcm(data);
        }
    }

    // A short input is padded with leading zeros to one frame; otherwise whole frames are processed in place.
    @Override
    public byte[] processFrame(byte[] inData) {
        if (running) {
            // Releasing here means the check below rebuilds the processor with the newest option.
            if (needsReset) {
                resetVoiceMorph();
                needsReset = false;
            }
            if (!audioEngine.isVoiceMorphInitialized()) {
                // A construction failure is logged and swallowed, and the frame is then returned
                // unprocessed and unconverted.
                try {
                    audioEngine.initVoiceMorph(voiceOption);
                } catch (Exception e) {
                    MiscHelpers.logExceptionTag(e, MessageBuilder.create("HAEChangeVoiceStream create VoiceMorph error : "),
                            "HAEChangeVoiceStream");
                }
            }
            if (audioEngine.isVoiceMorphInitialized()) {
                int frameCount = inData.length / defaultFrameBytes;
                byte[] resultBytes = new byte[defaultFrameBytes];
                // A 2500-byte input is padded with 60 leading zero bytes and returns 2560 bytes,
                // longer than its input. A 1000-byte input misses both branches' work: the loop
                // runs zero times and the data comes back unchanged.
                if (frameCount == 0 && (defaultFrameBytes - inData.length) < 200) {
                    byte[] zeroBytes = new byte[defaultFrameBytes - inData.length];
                    Arrays.fill(zeroBytes, (byte) 0);
                    System.arraycopy(zeroBytes, 0, resultBytes, 0, zeroBytes.length);
                    System.arraycopy(inData, 0, resultBytes, zeroBytes.length, inData.length);
                    inData = new byte[defaultFrameBytes];
                    System.arraycopy(audioEngine.processVoiceMorph(resultBytes), 0, inData, 0, defaultFrameBytes);
                } else {
                    // Whole frames are morphed in place, using resultBytes as scratch. For 6000
                    // bytes, two frames (5120 bytes) are morphed and the last 880 bytes stay as
                    // they were.
                    for (int i = 0; i < frameCount; i++) {
                        System.arraycopy(inData, i * defaultFrameBytes, resultBytes, 0, defaultFrameBytes);
                        System.arraycopy(audioEngine.processVoiceMorph(resultBytes), 0, inData, i * defaultFrameBytes, defaultFrameBytes);
                    }
                }
                // Conversion is applied after morphing and only when morphing ran.
                if (needsConvert) {
                    inData = convertOutput(inData);
                }
            }
        }
        return inData;
    }

    /**
     * @param voiceType Applies the conversion effect to the data stream.
     * @return int
     */
    @KeepOriginal
    public int changeVoiceOption(ChangeVoiceOption voiceType) {
        SmartLog.d("HAEChangeVoiceStream", "setPitch soundType is " + voiceType);
        // An invalid option stops processing and returns 2008. The previous option stays stored
        // but is no longer applied.
        if (!ChangeVoiceOption.isAvailableOption(voiceType)) {
            running = false;
            needsReset = false;
            return 2008;
        }
        this.voiceOption = voiceType;
        running = true;
        needsReset = true;
        AudioAbilityInfoUtils.setVoiceFxEventValues(voiceType, abilityInfo);
        SmartLog.d("HAEChangeVoiceStream", "soundType is " + voiceType);
        return 0;
    }

    /**
     * Releases the effect to the data stream.
     */
    @Override
    @KeepOriginal
    public void release() {
        synchronized (lock) {
            super.release();
            if (audioEngine.isVoiceMorphInitialized()) {
                audioEngine.releaseVoiceMorph();
            }
        }
    }

    @KeepOriginal
    public int setAudioFormat(int channelCount, int sampleRate, int audioFormat) {
        synchronized (lock) {
            // Passes the caller's format plus a fixed 16000 to the inherited configure, under the
            // same lock as processing, so it never interleaves with a frame in progress.
            return super.configure(channelCount, sampleRate, audioFormat, 16000);
        }
    }

    private void resetVoiceMorph() {
        // Only releases; the new processor is created lazily in processFrame.
        if (audioEngine.isVoiceMorphInitialized()) {
            //release resources
            audioEngine.releaseVoiceMorph();
        }
    }
}

/*
 * Applies the surround sound-field effect to raw PCM streams through a native stream engine.
 * setAudioFormat configures the input format against a 48000 Hz target, and setSoundType chooses
 * the effect type. applyPcmData runs the inherited processPcm, while processFrame is the override
 * that does the engine work. The engine is created on the first frame, and later type changes
 * reach it through needsParamUpdate. One lock covers processing, format setup, the type update and
 * release.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AudioAbilityInfoUtils;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * Stream音频空间调用类
 */
public class HAESoundFieldStream extends BaseEffectStreamAbs {

    /**
     * Shared by applyPcmData, setAudioFormat, setSoundType and release, so a type change or
     * release cannot interleave with a call running under the lock.
     */
    private final Object lock = new Object();

    private final HAEAudioStreamEngine soundGroundEngine;

    /**
     * Raised by setSoundType only when a valid type differs from the stored one, and cleared once
     * the new parameters are pushed, so each change reaches the engine at most once.
     */
    private boolean needsParamUpdate;

    /**
     * -1 means no surround effect, and buildParams then sends module 0.
     */
    private int surroundType = -1;

    public HAESoundFieldStream() {
        this.eventName = "SoundField";
        this.abilityInfo = new EventAudioAbilityInfo();
        this.soundGroundEngine = new HAEAudioStreamEngine();
    }

    @KeepOriginal
    public byte[] applyPcmData(byte[] rawPcmData) {
        synchronized (lock) {
            return super.processPcm(rawPcmData);
        }
    }

    @Override
    public byte[] processFrame(byte[] rawData) {
        // 初始化引擎
        if (!soundGroundEngine.isSoundGroundInitialized()) {
            try {
                Context context = HAEApplication.getInstance().getAppContext().getApplicationContext();
                if (context != null) {
                    soundGroundEngine.initSoundGround(context.getAssets(), buildParams());
                }
            } catch (Exception error) {
                SmartLog.e("HAESoundFieldStream", "new SoundGround error : " + error.getMessage());
            }
        } else if (needsParamUpdate) {
            soundGroundEngine.setSoundGroundParas(buildParams());
            needsParamUpdate = false;
        }
        // 输入音频数据进行处理
        if (soundGroundEngine.isSoundGroundInitialized()) {
            // Only whole frames are processed, in place. For example, with 4096-byte frames and
            // 10000 input bytes, two frames (8192 bytes) go through the engine and the trailing
            // 1808 bytes are returned as received.
            int size = rawData.length / defaultFrameBytes;
            byte[] tmp = new byte[defaultFrameBytes];
            for (int i = 0; i < size; i++) {
                System.arraycopy(rawData, i * defaultFrameBytes, tmp, 0, defaultFrameBytes);
                byte[] pcm = soundGroundEngine.processSoundGround(tmp);
                System.arraycopy(pcm, 0, rawData, i * defaultFrameBytes, defaultFrameBytes);
            }
            // Only data that went through the engine is passed to convertOutput, and only when the
            // inherited needsConvert flag is set.
            if (needsConvert) {
                return convertOutput(rawData);
            }
        }
        return rawData;
    }

    @KeepOriginal
    @Override
    public void release() {
        synchronized (lock) {
            super.release();
            // 释放引擎
            soundGroundEngine.releaseSoundGround();
        }
    }

    private RequestParas buildParams() {
        RequestParas params = new RequestParas();
        if (surroundType != -1) {
            params.setSurroundModule(1);
            params.setSurroundType(surroundType);
        } else {
            params.setSurroundModule(0);
        }
        // Both equalizer gain arrays are ten zeros.
        params.setsEQLGain(new int[10]);
        params.setsEQRGain(new int[10]);
        return params;
    }

    /**
     * Set the raw data format of PCM.
     */
    @KeepOriginal
    public int setAudioFormat(int inChannels, int sampleRate, int encodeFormat) {
        synchronized (lock) {
            return super.configure(inChannels, sampleRate, encodeFormat, 48000);
        }
    }

    @KeepOriginal
    public int setSoundType(int soundType) {
        // Types -1 to 3 mark the stream running and update the event info. Any other value returns
        // 2008 and clears running.
        int errorCode = 0;
        if (0 == soundType
            || 1 == soundType
            || 2 == soundType
            || 3 == soundType
            || -1 == soundType) {
            running = true;
            AudioAbilityInfoUtils.setSoundFieldEventValues(soundType, abilityInfo);
        } else {
            errorCode = 2008;
            running = false;
        }
        synchronized (lock) {
            if (errorCode == 0 && surroundType != soundType) {
                needsParamUpdate = true;
            }
            surroundType = soundType;
        }
        return errorCode;
    }
}

// Replacement for the audio-editor SDK's environment (scene) stream (not served): PCM buffers go
// through the SDK's effect stream base, and each 48 kHz stereo frame through the scene's filters
// (audioeffect/PcmFilterChain: broadcast, earpiece, underwater, gramophone; -1 none), then back to
// the caller's format.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.audioeffect.PcmFilterChain;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

public class HAESceneStream extends BaseEffectStreamAbs {
    private final Object lock = new Object();
    private int type = -1;
    private PcmFilterChain filter;

    public HAESceneStream() {
        this.eventName = "Scene";
        this.abilityInfo = new EventAudioAbilityInfo();
    }

    public int setEnvironmentType(int type) {
        if (type < -1 || type > 3) {
            running = false;
            return 2008;
        }
        synchronized (lock) {
            this.type = type;
            filter = PcmFilterChain.scene(type);
        }
        running = true;
        return 0;
    }

    public int setAudioFormat(int bitsPerSample, int channelCount, int sampleRate) {
        synchronized (lock) {
            return super.configure(bitsPerSample, channelCount, sampleRate, 48000);
        }
    }

    public byte[] applyPcmData(byte[] rawPcmData) {
        synchronized (lock) {
            return super.processPcm(rawPcmData);
        }
    }

    @Override
    public byte[] processFrame(byte[] rawData) {
        if (filter != null) {
            filter.process(rawData);
        }
        return needsConvert ? convertOutput(rawData) : rawData;
    }

    @Override
    public void release() {
        synchronized (lock) {
            super.release();
        }
    }
}

// Replacement for the audio-editor SDK's voice beautifier stream (not served): PCM buffers go
// through the SDK's effect stream base; the beautifying itself needs the SDK's native engine, which
// can't be had here, so the sound passes through unchanged (format conversion still applies).
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

public class HAEVoiceBeautifierStream extends BaseEffectStreamAbs {
    private final Object lock = new Object();
    private VoiceBeautifierType type;

    public HAEVoiceBeautifierStream() {
        this.eventName = "VoiceBeautifier";
        this.abilityInfo = new EventAudioAbilityInfo();
    }

    public int setVoiceBeautifierType(VoiceBeautifierType type) {
        if (type == null) {
            running = false;
            return 2008;
        }
        this.type = type;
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
        return needsConvert ? convertOutput(rawData) : rawData;
    }

    @Override
    public void release() {
        synchronized (lock) {
            super.release();
        }
    }
}

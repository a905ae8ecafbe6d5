// Replacement for the audio-editor SDK's dubbing engine settings (not served): the audio settings
// (ChannelUtil) a controller hands to its synthesis engine, set in the controller's own names.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common;

public class VoiceEngineConfig extends ChannelUtil {
    private int engineMode;

    public VoiceEngineConfig setType(int type) {
        withType(type);
        return this;
    }

    public VoiceEngineConfig setPitch(int pitch) {
        withPitch(pitch);
        return this;
    }

    public VoiceEngineConfig setSpeed(int speed) {
        withSpeed(speed);
        return this;
    }

    public VoiceEngineConfig setVolume(int volume) {
        withVolume(volume);
        return this;
    }

    public VoiceEngineConfig setSampleRate(int sampleRate) {
        withSampleRate(sampleRate);
        return this;
    }

    public VoiceEngineConfig setEngineMode(int engineMode) {
        this.engineMode = engineMode;
        return this;
    }

    public int getEngineMode() {
        return engineMode;
    }
}

// Replacement for the audio-editor SDK's dubbing audio settings (not served): voice type, pitch,
// speed, volume, sample rate and output format of a synthesis.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common;

public class ChannelUtil {
    private int type;
    private int pitch;
    private int speed;
    private int volume;
    private int sampleRate;
    private int format;

    public ChannelUtil withType(int type) {
        this.type = type;
        return this;
    }

    public ChannelUtil withPitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public ChannelUtil withSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public ChannelUtil withVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public ChannelUtil withSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getType() {
        return type;
    }

    public int getPitch() {
        return pitch;
    }

    public int getSpeed() {
        return speed;
    }

    public int getVolume() {
        return volume;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getFormat() {
        return format;
    }
}

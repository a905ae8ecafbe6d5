// Replacement for the audio-editor SDK's tempo/pitch settings (not served): speed, rate and pitch
// factors of 16-bit PCM with its sample rate and channel count.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class AudioSpeedParameters {
    private final double speed;
    private final double rate;
    private final double pitch;
    private final int sampleRate;
    private final int channel;
    private final int bitRate;

    public AudioSpeedParameters(double speed, double rate, double pitch, int sampleRate, int channel, int bitRate) {
        this.speed = speed;
        this.rate = rate;
        this.pitch = pitch;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.bitRate = bitRate;
    }

    public double getSpeed() {
        return speed;
    }

    public double getRate() {
        return rate;
    }

    public double getPitch() {
        return pitch;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public int getBitRate() {
        return bitRate;
    }
}

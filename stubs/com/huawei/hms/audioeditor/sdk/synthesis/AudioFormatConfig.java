// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): the
// AudioTrack settings of the dubbing player (encoding, sample rate, channel configuration, mode,
// stream type, in AudioFormat/AudioTrack/AudioManager constants).
package com.huawei.hms.audioeditor.sdk.synthesis;

public class AudioFormatConfig {
    private int encoding;
    private int sampleRate;
    private int channelConfig;
    private int mode;
    private int streamType;

    public AudioFormatConfig setEncoding(int encoding) {
        this.encoding = encoding;
        return this;
    }

    public AudioFormatConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AudioFormatConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public AudioFormatConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public AudioFormatConfig setStreamType(int streamType) {
        this.streamType = streamType;
        return this;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getMode() {
        return mode;
    }

    public int getStreamType() {
        return streamType;
    }
}

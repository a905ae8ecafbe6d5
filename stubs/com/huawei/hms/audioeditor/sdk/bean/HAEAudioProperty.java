// Replacement for the audio-editor SDK's export settings (not served): encoder (FFmpeg codec id:
// 65536 PCM WAV, 86017 MP3, 86018 AAC, 86028 FLAC), sample rate and channel count.
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioProperty {
    private int encodeFormat = 65536;
    private int sampleRate = 44100;
    private int channels = 2;

    public int getEncodeFormat() {
        return encodeFormat;
    }

    public void setEncodeFormat(int encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }
}

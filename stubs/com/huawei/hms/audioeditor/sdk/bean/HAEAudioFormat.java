// Replacement for the audio-editor SDK's audio file format (not served): length (ms), sample rate,
// channel count and bit depth, and whether the file is audio at all.
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioFormat {
    private long duration;
    private int sampleRate;
    private int channels;
    private int bitDepth = 16;
    private boolean validAudio;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public boolean isValidAudio() {
        return validAudio;
    }

    public void setValidAudio(boolean validAudio) {
        this.validAudio = validAudio;
    }
}

// Replacement for the audio-editor SDK's PCM frame (not served): bytes with their time and layout.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class AudioFrameObject {
    private final long presentationTimeUs;
    private final byte[] bytes;
    private final int bitDepth;
    private final int channelCount;
    private final int sampleRate;

    public AudioFrameObject(long presentationTimeUs, byte[] bytes, int bitDepth, int channelCount, int sampleRate) {
        this.presentationTimeUs = presentationTimeUs;
        this.bytes = bytes;
        this.bitDepth = bitDepth;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}

// Replacement for the audio-editor SDK's PCM layout (not served): sample format, rate and channels.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class AudioSample {
    private final HmcAudioSampleFormat format;
    private final int sampleRate;
    private final int channelCount;

    public AudioSample(HmcAudioSampleFormat format, int sampleRate, int channelCount) {
        this.format = format;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public HmcAudioSampleFormat getFormat() {
        return format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }
}

// Replacement for the audio-editor SDK's dubbing audio block (not served): synthesized PCM with its
// sample rate, channel configuration and encoding.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingAudioInfo {
    private final byte[] audioData;
    private final int sampleRate;
    private final int channelConfig;
    private final int encoding;

    private HAEAiDubbingAudioInfo(Builder builder) {
        audioData = builder.audioData;
        sampleRate = builder.sampleRate;
        channelConfig = builder.channelConfig;
        encoding = builder.encoding;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getEncoding() {
        return encoding;
    }

    public static class Builder {
        private byte[] audioData;
        private int sampleRate;
        private int channelConfig;
        private int encoding;

        public Builder setAudioData(byte[] audioData) {
            this.audioData = audioData;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannelConfig(int channelConfig) {
            this.channelConfig = channelConfig;
            return this;
        }

        public Builder setEncoding(int encoding) {
            this.encoding = encoding;
            return this;
        }

        public HAEAiDubbingAudioInfo build() {
            return new HAEAiDubbingAudioInfo(this);
        }
    }
}

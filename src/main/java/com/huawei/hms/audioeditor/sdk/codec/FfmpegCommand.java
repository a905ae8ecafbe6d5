/*
 * Builds the argument array for an ffmpeg call that converts one input file into an output file,
 * optionally forcing the channel count, sample rate and sample codec. Builder collects and
 * normalises the options and build freezes them. buildArgs then lays them out as ffmpeg, -y, -i
 * and the input, then an -ac, -ar or -acodec pair for each option set, with the output path last.
 */
package com.huawei.hms.audioeditor.sdk.codec;

import android.text.TextUtils;

public class FfmpegCommand {
    private final String inputPath;
    private final String outputPath;
    private String channelCount;
    private String sampleRate;
    private String sampleFormat;

    /**
     * Options left unset stay empty strings, which buildArgs treats as absent.
     */
    public static class Builder {
        private String channelCount = "";
        private String inputPath;
        private String outputPath;
        private String sampleFormat = "";
        private String sampleRate = "";

        public Builder(String inputPath, String outputPath) {
            this.inputPath = inputPath;
            this.outputPath = outputPath;
        }

        public FfmpegCommand build() {
            return new FfmpegCommand(this.inputPath, this.sampleFormat, this.channelCount, this.sampleRate, this.outputPath);
        }

        public Builder setChannelCount(int channels) {
            // Any value of 2 or more becomes stereo; everything else, including 0 or a negative,
            // becomes mono.
            this.channelCount = channels >= 2 ? "2" : "1";
            return this;
        }

        public Builder setSampleRate(int rate) {
            // Rates are capped: 48000 gives "44100", while 22050 stays "22050".
            this.sampleRate = rate >= 44100 ? "44100" : String.valueOf(rate);
            return this;
        }

        public Builder setSampleFormat(int bits) {
            // 16 bits or more maps to signed 16-bit little-endian PCM, so 24-bit input is written
            // as 16-bit; fewer bits map to 8-bit PCM.
            this.sampleFormat = bits >= 16 ? "pcm_s16le" : "pcm_s8";
            return this;
        }
    }

    private FfmpegCommand(String inputPath, String sampleFormat, String channelCount, String sampleRate, String outputPath) {
        this.inputPath = inputPath;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.sampleFormat = sampleFormat;
        this.outputPath = outputPath;
    }

    public String[] buildArgs() {
        // The base is five arguments: ffmpeg, -y, -i, input and output. Each option that is set
        // adds a flag and its value, so all three set gives 11.
        int argCount = !TextUtils.isEmpty(this.channelCount) ? 7 : 5;
        if (!TextUtils.isEmpty(this.sampleRate)) {
            argCount += 2;
        }
        if (!TextUtils.isEmpty(this.sampleFormat)) {
            argCount += 2;
        }
        String[] args = new String[argCount];
        args[0] = "ffmpeg";
        args[1] = "-y";
        args[2] = "-i";
        args[3] = this.inputPath;
        int index = 4;
        if (!TextUtils.isEmpty(this.channelCount)) {
            args[4] = "-ac";
            args[5] = this.channelCount;
            index = 6;
        }
        if (!TextUtils.isEmpty(this.sampleRate)) {
            // Trace with only a rate set: -ar goes at index 4 and the rate at 5, leaving index 6
            // for the output in a 7-element array.
            int nextIndex = index + 1;
            args[index] = "-ar";
            index = nextIndex + 1;
            args[nextIndex] = this.sampleRate;
        }
        if (!TextUtils.isEmpty(this.sampleFormat)) {
            args[index] = "-acodec";
            args[index + 1] = this.sampleFormat;
            index += 2;
        }
        args[index] = this.outputPath;
        return args;
    }
}

// Replacement for the audio-editor SDK's native audio encoder (not served): the PCM frames are piped
// into an ffmpeg process (system property "ffmpeg.binary", else "ffmpeg" on the PATH) that encodes
// them into the file; getAudioInfo reads a file's format.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class HmcAudioEncoder {
    private final Process process;
    private final OutputStream pcm;
    private boolean ended;
    private int sentSinceReceive;

    private HmcAudioEncoder(Process process) {
        this.process = process;
        this.pcm = process.getOutputStream();
    }

    /** An encoder writing path (encodeFormat is an FFmpeg codec id); IOException when ffmpeg can't start. */
    public static HmcAudioEncoder create(String path, int encodeFormat, HmcAudioSampleFormat sampleFormat,
            int sampleRate, int channels, long bitRate) throws IOException {
        String codec = encodeFormat == 86017 ? "libmp3lame" : encodeFormat == 86018 ? "aac"
                : encodeFormat == 86028 ? "flac" : "pcm_s16le";
        Process process = new ProcessBuilder(System.getProperty("ffmpeg.binary", "ffmpeg"), "-y", "-v", "error",
                    "-f", sampleFormat == HmcAudioSampleFormat.HMC_SAMPLE_FMT_FLT ? "f32le" : "s16le",
                    "-ar", String.valueOf(sampleRate), "-ac", String.valueOf(channels), "-i", "pipe:0",
                    "-c:a", codec, "-b:a", String.valueOf(bitRate), path)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        return new HmcAudioEncoder(process);
    }

    /** Queues PCM; null ends the stream. Returns 0, or -1 when the encoder is gone. */
    public int sendFrame(byte[] frame) {
        try {
            if (frame == null) {
                if (!ended) {
                    ended = true;
                    pcm.close();
                }
            } else if (!ended) {
                pcm.write(frame);
                sentSinceReceive += frame.length;
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * After the end of stream: waits for the file and returns an empty array. Before: a packet (its
     * size is the PCM taken since the last call) when frames went in, else null.
     */
    public byte[] receivePacket() {
        if (!ended) {
            if (sentSinceReceive == 0) {
                return null;
            }
            byte[] packet = new byte[sentSinceReceive];
            sentSinceReceive = 0;
            return packet;
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new byte[0];
    }

    public void release() {
        sendFrame(null);
        if (process.isAlive()) {
            process.destroy();
        }
    }

    /** Length, sample rate, channels and whether the file holds audio. */
    public static HAEAudioFormat getAudioInfo(String path) {
        HAEAudioFormat format = new HAEAudioFormat();
        if (path == null || !new File(path).isFile()) {
            return format;
        }
        AudioDurationProbe probe = new AudioDurationProbe(path);
        if (probe.getMediaFormat() != null) {
            format.setDuration(probe.getDuration());
            format.setSampleRate(probe.getMediaFormat().getInteger(android.media.MediaFormat.KEY_SAMPLE_RATE));
            format.setChannels(probe.getMediaFormat().getInteger(android.media.MediaFormat.KEY_CHANNEL_COUNT));
        } else {
            long[] info = FFmpegCmd.probe(path);
            format.setDuration(info[0]);
            format.setSampleRate((int) info[1]);
            format.setChannels((int) info[2]);
        }
        format.setValidAudio(format.getSampleRate() > 0);
        return format;
    }
}

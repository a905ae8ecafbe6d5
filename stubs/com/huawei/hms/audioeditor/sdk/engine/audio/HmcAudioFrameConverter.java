// Replacement for the audio-editor SDK's native PCM converter (not served): converts interleaved PCM
// between sample formats (U8, S16, S24, S32, float), channel counts (mono and stereo: averaged or
// copied) and sample rates (linear interpolation, kept continuous across calls).
package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HmcAudioFrameConverter {
    private final HmcAudioSampleFormat inFormat;
    private final int inRate;
    private final int inChannels;
    private final HmcAudioSampleFormat outFormat;
    private final int outRate;
    private final int outChannels;
    private double position;
    private float[] last;

    private HmcAudioFrameConverter(HmcAudioSampleFormat inFormat, int inRate, int inChannels,
            HmcAudioSampleFormat outFormat, int outRate, int outChannels) {
        this.inFormat = inFormat;
        this.inRate = inRate;
        this.inChannels = inChannels;
        this.outFormat = outFormat;
        this.outRate = outRate;
        this.outChannels = outChannels;
    }

    /** A converter, or null when a rate or channel count is not positive. */
    public static HmcAudioFrameConverter create(HmcAudioSampleFormat inFormat, int inRate, int inChannels,
            HmcAudioSampleFormat outFormat, int outRate, int outChannels) {
        if (inRate <= 0 || outRate <= 0 || inChannels <= 0 || outChannels <= 0) {
            return null;
        }
        return new HmcAudioFrameConverter(inFormat, inRate, inChannels, outFormat, outRate, outChannels);
    }

    public byte[] convert(byte[] data) {
        if (data == null) {
            return null;
        }
        int inBytes = bytes(inFormat);
        int frames = data.length / (inBytes * inChannels);
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        float[][] samples = new float[frames][outChannels];
        for (int f = 0; f < frames; f++) {
            float[] frame = new float[inChannels];
            for (int c = 0; c < inChannels; c++) {
                frame[c] = read(in, inFormat);
            }
            for (int c = 0; c < outChannels; c++) {
                if (inChannels == outChannels) {
                    samples[f][c] = frame[c];
                } else if (outChannels == 1) {
                    float sum = 0;
                    for (float v : frame) {
                        sum += v;
                    }
                    samples[f][c] = sum / inChannels;
                } else {
                    samples[f][c] = frame[Math.min(c, inChannels - 1)];
                }
            }
        }
        float[][] resampled = inRate == outRate ? samples : resample(samples);
        ByteBuffer out = ByteBuffer.allocate(resampled.length * outChannels * bytes(outFormat)).order(ByteOrder.LITTLE_ENDIAN);
        for (float[] frame : resampled) {
            for (float v : frame) {
                write(out, outFormat, v);
            }
        }
        return out.array();
    }

    private float[][] resample(float[][] samples) {
        double step = (double) inRate / outRate;
        int available = samples.length;
        int count = 0;
        double p = position;
        while (p < available) {
            count++;
            p += step;
        }
        float[][] out = new float[count][outChannels];
        for (int i = 0; i < count; i++) {
            double at = position + i * step;
            int index = Math.min((int) Math.floor(at), available - 1);
            double frac = at - index;
            for (int c = 0; c < outChannels; c++) {
                float a = index < 0 ? (last != null ? last[c] : 0f) : samples[index][c];
                float b = index + 1 < available ? samples[index + 1][c] : samples[available - 1][c];
                out[i][c] = (float) (a + (b - a) * frac);
            }
        }
        position = position + count * step - available;
        if (available > 0) {
            last = samples[available - 1];
        }
        return out;
    }

    public void release() {
        position = 0;
        last = null;
    }

    private static int bytes(HmcAudioSampleFormat format) {
        switch (format) {
            case HMC_SAMPLE_FMT_U8:
                return 1;
            case HMC_SAMPLE_FMT_S24:
                return 3;
            case HMC_SAMPLE_FMT_S32:
            case HMC_SAMPLE_FMT_FLT:
                return 4;
            default:
                return 2;
        }
    }

    private static float read(ByteBuffer in, HmcAudioSampleFormat format) {
        switch (format) {
            case HMC_SAMPLE_FMT_U8:
                return ((in.get() & 0xff) - 128) / 128f;
            case HMC_SAMPLE_FMT_S24:
                return ((in.get() & 0xff) | (in.get() & 0xff) << 8 | in.get() << 16) / 8388608f;
            case HMC_SAMPLE_FMT_S32:
                return in.getInt() / 2147483648f;
            case HMC_SAMPLE_FMT_FLT:
                return in.getFloat();
            default:
                return in.getShort() / 32768f;
        }
    }

    private static void write(ByteBuffer out, HmcAudioSampleFormat format, float v) {
        float s = Math.max(-1f, Math.min(1f, v));
        switch (format) {
            case HMC_SAMPLE_FMT_U8:
                out.put((byte) (Math.round(s * 127f) + 128));
                break;
            case HMC_SAMPLE_FMT_S24:
                int i = Math.round(s * 8388607f);
                out.put((byte) i).put((byte) (i >> 8)).put((byte) (i >> 16));
                break;
            case HMC_SAMPLE_FMT_S32:
                out.putInt((int) (s * 2147483647.0));
                break;
            case HMC_SAMPLE_FMT_FLT:
                out.putFloat(s);
                break;
            default:
                out.putShort((short) Math.round(s * 32767f));
                break;
        }
    }
}

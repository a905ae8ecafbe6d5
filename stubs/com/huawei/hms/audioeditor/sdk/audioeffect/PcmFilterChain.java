// Replacement for the audio-editor SDK's native effect renderers (not served): a chain of plain filters
// run over 16-bit interleaved stereo PCM at 48 kHz, the format the effect streams hand their frames on in,
// and keeping its state from one frame to the next. The stages: second-order high-pass, low-pass and
// peaking equalizer sections (the usual bilinear-transform biquads), a room of parallel feedback echoes,
// soft saturation, and mid/side width. The presets of the beautifier, scene and sound-field streams are
// chains of them.
package com.huawei.hms.audioeditor.sdk.audioeffect;

import com.huawei.hms.audioeditor.sdk.VoiceBeautifierType;

import java.util.ArrayList;
import java.util.List;

public class PcmFilterChain {
    private static final double RATE = 48000;

    /** One stage works on a stereo frame (left, right; full scale 1) in place. */
    private interface Stage {
        void run(double[] frame);
    }

    private final List<Stage> stages = new ArrayList<>();

    /** The beautifier kinds: clear, theatre, CD, recording studio. */
    public static PcmFilterChain beautifier(VoiceBeautifierType type) {
        PcmFilterChain c = new PcmFilterChain();
        switch (type) {
            case CLEAR: // less boom and mud, more presence and air
                return c.highPass(120).peak(250, 1, -3).peak(3500, 0.8, 6).peak(10000, 0.7, 3);
            case THEATRE: // a large hall's long echoes
                return c.highPass(80).room(0.4, 0.75, 53, 67, 79, 97);
            case CD: // a mastered record: full lows and highs, a little glue
                return c.peak(80, 0.7, 4).peak(12000, 0.7, 4).saturate(1.5);
            case RECORDING_STUDIO: // a treated booth: a clean low end, presence, a short room
                return c.highPass(80).peak(3000, 1, 3).room(0.15, 0.5, 11, 17, 23, 29);
            default:
                return null;
        }
    }

    /** The scenes 0-3: broadcast, earpiece, underwater, gramophone. */
    public static PcmFilterChain scene(int type) {
        PcmFilterChain c = new PcmFilterChain();
        switch (type) {
            case 0: // a radio voice: mid band, pushed, driven
                return c.highPass(200).highPass(200).lowPass(5000).lowPass(5000).peak(2000, 1, 4).saturate(2);
            case 1: // a phone's earpiece: the telephone band
                return c.highPass(300).highPass(300).lowPass(3400).lowPass(3400);
            case 2: // under water: only the lows, blurred by echoes
                return c.lowPass(500).lowPass(500).room(0.3, 0.6, 23, 37, 41);
            case 3: // a gramophone horn: narrow band, honky, distorted
                return c.highPass(250).highPass(250).lowPass(4500).lowPass(4500).peak(1200, 1, 4).saturate(3);
            default:
                return null;
        }
    }

    /** The sound fields 0-3: wide, front-facing, near, grand. */
    public static PcmFilterChain soundField(int type) {
        PcmFilterChain c = new PcmFilterChain();
        switch (type) {
            case 0:
                return c.width(1.6, 0.35);
            case 1: // in front: narrower, more presence
                return c.width(0.5, 0).peak(2500, 1, 3);
            case 2: // close to the ear: centred, the lows of a near voice
                return c.width(0.3, 0).peak(150, 0.7, 5);
            case 3: // a big space all around
                return c.width(1.8, 0.4).room(0.3, 0.7, 43, 61, 71, 89);
            default:
                return null;
        }
    }

    /** Runs the chain over the PCM in place and returns it. */
    public byte[] process(byte[] pcm) {
        double[] frame = new double[2];
        for (int i = 0; i + 3 < pcm.length; i += 4) {
            frame[0] = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)) / 32768.0;
            frame[1] = (short) ((pcm[i + 2] & 0xFF) | (pcm[i + 3] << 8)) / 32768.0;
            for (Stage stage : stages) {
                stage.run(frame);
            }
            for (int ch = 0; ch < 2; ch++) {
                int s = (int) Math.round(Math.max(-1, Math.min(1, frame[ch])) * 32767);
                pcm[i + ch * 2] = (byte) s;
                pcm[i + ch * 2 + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }

    PcmFilterChain highPass(double hz) {
        double w = 2 * Math.PI * hz / RATE, cos = Math.cos(w), alpha = Math.sin(w) / (2 * Math.sqrt(0.5));
        return biquad((1 + cos) / 2, -(1 + cos), (1 + cos) / 2, 1 + alpha, -2 * cos, 1 - alpha);
    }

    PcmFilterChain lowPass(double hz) {
        double w = 2 * Math.PI * hz / RATE, cos = Math.cos(w), alpha = Math.sin(w) / (2 * Math.sqrt(0.5));
        return biquad((1 - cos) / 2, 1 - cos, (1 - cos) / 2, 1 + alpha, -2 * cos, 1 - alpha);
    }

    /** A bell of db decibels around hz, q its sharpness. */
    PcmFilterChain peak(double hz, double q, double db) {
        double a = Math.pow(10, db / 40), w = 2 * Math.PI * hz / RATE, cos = Math.cos(w), alpha = Math.sin(w) / (2 * q);
        return biquad(1 + alpha * a, -2 * cos, 1 - alpha * a, 1 + alpha / a, -2 * cos, 1 - alpha / a);
    }

    private PcmFilterChain biquad(double b0, double b1, double b2, double a0, double a1, double a2) {
        double[] k = {b0 / a0, b1 / a0, b2 / a0, a1 / a0, a2 / a0};
        double[][] state = new double[2][4];   // per channel: x1, x2, y1, y2
        stages.add(frame -> {
            for (int ch = 0; ch < 2; ch++) {
                double[] s = state[ch];
                double x = frame[ch], y = k[0] * x + k[1] * s[0] + k[2] * s[1] - k[3] * s[2] - k[4] * s[3];
                s[1] = s[0];
                s[0] = x;
                s[3] = s[2];
                s[2] = y;
                frame[ch] = y;
            }
        });
        return this;
    }

    /** Echoes of a room: parallel feedback delays (ms; the right channel's a little longer) mixed in at wet. */
    PcmFilterChain room(double wet, double feedback, int... ms) {
        double[][][] lines = new double[2][ms.length][];
        for (int ch = 0; ch < 2; ch++) {
            for (int i = 0; i < ms.length; i++) {
                lines[ch][i] = new double[(int) (ms[i] * (ch == 0 ? 1 : 1.07) * RATE / 1000)];
            }
        }
        int[][] pos = new int[2][ms.length];
        stages.add(frame -> {
            for (int ch = 0; ch < 2; ch++) {
                double sum = 0;
                for (int i = 0; i < ms.length; i++) {
                    double[] line = lines[ch][i];
                    int p = pos[ch][i];
                    double echo = line[p];
                    line[p] = frame[ch] + feedback * echo;
                    pos[ch][i] = (p + 1) % line.length;
                    sum += echo;
                }
                frame[ch] += wet * sum / ms.length;
            }
        });
        return this;
    }

    /** Soft clipping; drive 1 is nearly clean, more is rougher. */
    PcmFilterChain saturate(double drive) {
        double norm = Math.tanh(drive);
        stages.add(frame -> {
            frame[0] = Math.tanh(drive * frame[0]) / norm;
            frame[1] = Math.tanh(drive * frame[1]) / norm;
        });
        return this;
    }

    /** Scales the side signal by side; spread adds a 12 ms late copy of the mid as side, so mono gets width too. */
    PcmFilterChain width(double side, double spread) {
        double[] late = new double[(int) (0.012 * RATE)];
        int[] pos = new int[1];
        stages.add(frame -> {
            double mid = (frame[0] + frame[1]) / 2, s = (frame[0] - frame[1]) / 2 * side + spread * late[pos[0]];
            late[pos[0]] = mid;
            pos[0] = (pos[0] + 1) % late.length;
            frame[0] = mid + s;
            frame[1] = mid - s;
        });
        return this;
    }
}

// Replacement for the Speex noise-cancel wrapper (not served; the original is Speex's native
// preprocessor): an adaptive noise gate in Java on 16-bit little-endian PCM buffers. It follows the
// noise floor (the quietest recent 10 ms frames) and fades frames near that floor down, in place.
package com.cyril.speexnoisecancel;

public final class Speex {
    private static int frameSamples = 160;
    private static double noiseFloor = -1;
    private static double gain = 1;

    private Speex() {
    }

    public static synchronized void CancelNoiseInit(int frameSize, int sampleRate) {
        frameSamples = Math.max(1, sampleRate / 100);
        noiseFloor = -1;
        gain = 1;
    }

    /** Processes the buffer in place; returns the number of bytes processed. */
    public static synchronized int CancelNoisePreprocess(byte[] buffer) {
        int samples = buffer.length / 2;
        for (int start = 0; start < samples; start += frameSamples) {
            int end = Math.min(samples, start + frameSamples);
            double sum = 0;
            for (int i = start; i < end; i++) {
                int s = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
                sum += (double) s * s;
            }
            double rms = Math.sqrt(sum / (end - start));
            // the floor drops at once to a quieter frame and rises slowly
            noiseFloor = noiseFloor < 0 || rms < noiseFloor ? rms : noiseFloor * 1.002 + 0.01;
            double target = rms > noiseFloor * 3 + 30 ? 1 : 0.1;
            for (int i = start; i < end; i++) {
                gain += (target - gain) * (target > gain ? 0.05 : 0.002);
                int s = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
                int out = (int) Math.round(s * gain);
                buffer[2 * i] = (byte) out;
                buffer[2 * i + 1] = (byte) (out >> 8);
            }
        }
        return samples * 2;
    }

    public static synchronized void CancelNoiseDestroy() {
        noiseFloor = -1;
        gain = 1;
    }
}

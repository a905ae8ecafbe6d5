// Replacement for the audio-editor SDK's pitch engine (not served): shifts the pitch of 16-bit
// interleaved PCM and keeps its length. Overlapping Hann-windowed grains (40 ms, half overlap)
// are each read from the input at pitch times the normal rate and added up.
package com.huawei.hms.audioeditor.sdk.audioeffect;

public class TimeStretcher {
    public final int channels;
    public float pitch = 1.0f;
    public short[] inputBuffer = new short[0];
    /** Frames held in inputBuffer that no grain has consumed yet. */
    public int inputFrameCount;
    public short[] outputBuffer = new short[0];
    /** Finished frames at the start of outputBuffer. */
    public int pendingOutputSamples;
    private final int grain;
    private final int hop;
    private final float[] window;
    private final float[] overlap;

    public TimeStretcher(int sampleRate, int channels) {
        this.channels = Math.max(1, channels);
        grain = Math.max(64, sampleRate / 25) & ~1;
        hop = grain / 2;
        window = new float[grain];
        for (int i = 0; i < grain; i++) {
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / grain));
        }
        overlap = new float[grain * this.channels];
    }

    /** Makes room for frames more input frames after the ones held. */
    public void receiveSamples(int frames) {
        int needed = (inputFrameCount + frames) * channels;
        if (inputBuffer.length < needed) {
            short[] bigger = new short[needed];
            System.arraycopy(inputBuffer, 0, bigger, 0, inputFrameCount * channels);
            inputBuffer = bigger;
        }
    }

    /** Turns every complete grain of the held input into output frames; the rest stays held. */
    public void endProcess() {
        int span = (int) Math.ceil(grain * Math.max(pitch, 1.0f)) + 1;
        int pos = 0;
        while (pos + span <= inputFrameCount) {
            for (int i = 0; i < grain; i++) {
                double src = pos + i * (double) pitch;
                int i0 = (int) src;
                float frac = (float) (src - i0);
                for (int c = 0; c < channels; c++) {
                    float a = inputBuffer[i0 * channels + c];
                    float b = inputBuffer[(i0 + 1) * channels + c];
                    overlap[i * channels + c] += window[i] * (a + (b - a) * frac);
                }
            }
            int needed = (pendingOutputSamples + hop) * channels;
            if (outputBuffer.length < needed) {
                short[] bigger = new short[Math.max(needed, outputBuffer.length * 2)];
                System.arraycopy(outputBuffer, 0, bigger, 0, pendingOutputSamples * channels);
                outputBuffer = bigger;
            }
            int base = pendingOutputSamples * channels;
            for (int k = 0; k < hop * channels; k++) {
                outputBuffer[base + k] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(overlap[k])));
            }
            System.arraycopy(overlap, hop * channels, overlap, 0, overlap.length - hop * channels);
            java.util.Arrays.fill(overlap, overlap.length - hop * channels, overlap.length, 0f);
            pendingOutputSamples += hop;
            pos += hop;
        }
        shiftBuffer(inputBuffer, 0, inputBuffer, pos, inputFrameCount - pos);
        inputFrameCount -= pos;
    }

    /** Copies frames frames from source at sourcePos to dest at destPos (positions in frames). */
    public void shiftBuffer(short[] dest, int destPos, short[] source, int sourcePos, int frames) {
        System.arraycopy(source, sourcePos * channels, dest, destPos * channels, frames * channels);
    }

    public void clear() {
        inputFrameCount = 0;
        pendingOutputSamples = 0;
        java.util.Arrays.fill(overlap, 0f);
    }
}

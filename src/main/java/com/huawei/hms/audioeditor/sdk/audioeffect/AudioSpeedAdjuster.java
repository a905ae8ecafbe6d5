/*
 * Changes the speed of 16-bit little-endian PCM through a TimeStretcher built from the effect's
 * sample rate, channel count and pitch. Each adjustSpeed call appends the input frames to the
 * engine's input buffer, runs endProcess, and returns at most as many frames as went in, keeping
 * any surplus in the engine for later calls. One lock serializes adjustSpeed with release, after
 * which calls return their input unchanged.
 */
package com.huawei.hms.audioeditor.sdk.audioeffect;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Arrays;

public class AudioSpeedAdjuster extends AudioEffectBase {
    public final TimeStretcher engine;
    public final Object lock = new Object();
    private static final String TAG = "AudioAdjustment";
    public boolean initialized;

    public AudioSpeedAdjuster(AudioSpeedParameters effect) {
        engine = new TimeStretcher(effect.getSampleRate(), effect.getChannel());
        engine.pitch = (float) effect.getPitch();
        initialized = true;
    }

    /**
     * Performs media speed processing
     *
     * @param pcmDate  Input audio data
     * @return Speed processed audio data
     */
    public byte[] adjustSpeed(byte[] pcmDate) {
        if (pcmDate == null) {
            SmartLog.e(TAG, "pcmData == null");
            return null;
        }
        synchronized (lock) {
        if (!initialized) {
            SmartLog.e(TAG, "not initialized, pls init engine first!");
            return pcmDate;
        }
        byte[] out = new byte[pcmDate.length];
        int bytesReceived = 0;
        int sizeInBuffer = pcmDate.length;
        // Two bytes form one 16-bit sample; a frame holds one sample per channel
        int numOfFrames = sizeInBuffer / (engine.channels * 2);
        engine.receiveSamples(numOfFrames);
        int sizeOutBuffer = pcmDate.length;

        // New samples go after the frames the input buffer already holds.
        int position = engine.inputFrameCount * engine.channels;
        int num = 0;
        while (num + 1 < sizeInBuffer) {
            // Low byte first, high byte sign-extended, so bytes 0x34, 0x12 give 0x1234; an odd
            // trailing byte is skipped.
            engine.inputBuffer[position] = (short) (pcmDate[num] & 0xff | pcmDate[num + 1] << 8);
            num += 2;
            position++;
        }
        engine.inputFrameCount += numOfFrames;

        engine.endProcess();

        int numOfSamples = pcmDate.length / (2 * engine.channels);

        if (engine.pendingOutputSamples != 0 && numOfSamples != 0) {
            int returnedFrames = numOfSamples;
            // Output is capped at the input's frame count so it fits in out: 1500 pending against
            // 1024 input frames returns 1024 and keeps 476, while 600 pending returns all 600.
            if (engine.pendingOutputSamples > returnedFrames) {
                num = engine.pendingOutputSamples - returnedFrames;
            } else {
                returnedFrames = engine.pendingOutputSamples;

                num = 0;
            }
            int i = 0;
            while (i < returnedFrames * engine.channels) {
                int ix = i << 1; //short change byte
                out[ix] = (byte) (engine.outputBuffer[i] & 0xFF);
                out[ix + 1] = (byte) (engine.outputBuffer[i] >> 8);
                i++;
            }
            // Moves the kept frames to the front of the output buffer.
            engine.shiftBuffer(engine.outputBuffer, 0, engine.outputBuffer, returnedFrames, num); //Keep the samples that were not returned
            engine.pendingOutputSamples = num;
            bytesReceived = returnedFrames * 2 * engine.channels;
        }

        if (bytesReceived > sizeOutBuffer) {
            SmartLog.e(TAG, "bytesReceived > sizeOutBuffer");
        }
        // Empty when the engine had nothing pending.
        return Arrays.copyOf(out, bytesReceived);
        }
    }

    @Override
    public void release() {
        super.release();
        synchronized (lock) {
            if (engine != null) {
                engine.clear();
            }
            initialized = false;
        }
    }
}

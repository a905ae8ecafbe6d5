// Replacement for the audio-editor SDK's native VariableSpeed library (not served): the work of
// VariableSpeed's natives, one state a handle: a tempo change of 16-bit mono PCM that keeps the
// pitch. The input is read at speed times its rate (shorter, pitch raised by speed), and the pitch
// engine TimeStretcher lowers the pitch by 1 / speed again without changing the length.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.audioeffect.TimeStretcher;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class VariableSpeedLibrary {
    private static final Map<Long, Tempo> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private static final class Tempo {
        final TimeStretcher stretcher;
        float speed = 1.0f;
        /** Input samples not read yet; position is the next read position in them. */
        short[] held = new short[0];
        double position;

        Tempo(int sampleRate) {
            stretcher = new TimeStretcher(sampleRate, 1);
        }
    }

    static long generateHandle(int sampleRate) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, new Tempo(sampleRate));
        return handle;
    }

    static int closeHandle(long handle) {
        return HANDLES.remove(handle) != null ? 0 : -1;
    }

    static void setSpeed(long handle, float speed) {
        Tempo tempo = HANDLES.get(handle);
        if (tempo != null) {
            tempo.speed = speed;
            tempo.stretcher.pitch = 1.0f / speed;
        }
    }

    /** Takes inNum samples of inSample; writes at most outSample.length samples and returns their count. */
    static int adjustAudio(long handle, short[] inSample, int inNum, short[] outSample) {
        Tempo tempo = HANDLES.get(handle);
        if (tempo == null) {
            return 0;
        }
        short[] input = Arrays.copyOf(tempo.held, tempo.held.length + inNum);
        System.arraycopy(inSample, 0, input, tempo.held.length, inNum);
        short[] read = new short[(int) ((input.length - tempo.position) / tempo.speed) + 1];
        int count = 0;
        while (tempo.position + 1 < input.length) {
            int index = (int) tempo.position;
            double fraction = tempo.position - index;
            read[count++] = (short) Math.round(input[index] + (input[index + 1] - input[index]) * fraction);
            tempo.position += tempo.speed;
        }
        int used = Math.min((int) tempo.position, input.length);
        tempo.held = Arrays.copyOfRange(input, used, input.length);
        tempo.position -= used;

        TimeStretcher stretcher = tempo.stretcher;
        stretcher.receiveSamples(count);
        System.arraycopy(read, 0, stretcher.inputBuffer, stretcher.inputFrameCount, count);
        stretcher.inputFrameCount += count;
        stretcher.endProcess();
        int out = Math.min(stretcher.pendingOutputSamples, outSample.length);
        System.arraycopy(stretcher.outputBuffer, 0, outSample, 0, out);
        stretcher.shiftBuffer(stretcher.outputBuffer, 0, stretcher.outputBuffer, out, stretcher.pendingOutputSamples - out);
        stretcher.pendingOutputSamples -= out;
        return out;
    }
}

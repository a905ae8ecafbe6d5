package com.huawei.hms.audioeditor.sdk.audioeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

/** Pitch 2 turns a 440 Hz tone into an 880 Hz one without making the audio longer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioSpeedAdjusterTest {
    @Test
    public void pitchTwoDoublesTheToneAndKeepsTheLength() {
        int rate = 44100;
        AudioSpeedAdjuster adjuster = new AudioSpeedAdjuster(new AudioSpeedParameters(1.0, 1.0, 2.0, rate, 1, 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int chunk = rate / 10;
        int fed = 0;
        for (int c = 0; c < 20; c++) {
            byte[] pcm = new byte[chunk * 2];
            for (int i = 0; i < chunk; i++) {
                short s = (short) (10000 * Math.sin(2 * Math.PI * 440 * (c * chunk + i) / rate));
                pcm[2 * i] = (byte) s;
                pcm[2 * i + 1] = (byte) (s >> 8);
            }
            byte[] result = adjuster.adjustSpeed(pcm);
            assertTrue(result.length <= pcm.length);
            out.write(result, 0, result.length);
            fed += pcm.length;
        }
        byte[] all = out.toByteArray();
        assertTrue(all.length > fed / 2);

        int from = rate / 10;
        int samples = all.length / 2 - from;
        int crossings = 0;
        short previous = sample(all, from);
        for (int i = from + 1; i < from + samples; i++) {
            short current = sample(all, i);
            if ((previous < 0) != (current < 0)) {
                crossings++;
            }
            previous = current;
        }
        double frequency = crossings / 2.0 / ((double) samples / rate);
        assertEquals(880, frequency, 88);
    }

    private static short sample(byte[] pcm, int index) {
        return (short) ((pcm[2 * index] & 0xff) | (pcm[2 * index + 1] << 8));
    }
}

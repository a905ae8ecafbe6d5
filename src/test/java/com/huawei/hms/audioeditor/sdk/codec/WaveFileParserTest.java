package com.huawei.hms.audioeditor.sdk.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Loading a WAV's waveform writes its 10 ms peaks and the coarser levels built from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaveFileParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadWritesPeaksPerSpacing() throws IOException {
        int rate = 44100;
        ByteBuffer data = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) {
            data.putShort((short) (i < 441 ? 1000 : i < 882 ? -3000 : i < 1323 ? 500 : 0));
        }
        File wav = folder.newFile("tone.wav");
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(rate * 2);
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(header.array());
            out.write(data.array());
        }
        File cache = folder.newFolder("cache");

        new WaveFileParser(wav.getPath(), true).loadWaveform(cache.getPath());

        short[] tenMs = read(new File(cache, "10"));
        assertEquals(100, tenMs.length);
        assertEquals(1000, tenMs[0]);
        assertEquals(3000, tenMs[1]);
        short[] twentyMs = read(new File(cache, "20"));
        assertEquals(50, twentyMs.length);
        assertEquals(3000, twentyMs[0]);
        assertEquals(500, twentyMs[1]);
        assertEquals(4, read(new File(cache, "320")).length);
    }

    @Test
    public void eightBitPeaksAreTheDistanceFromSilence() throws IOException {
        int rate = 8000;
        byte[] data = new byte[rate];
        for (int i = 0; i < rate; i++) {
            data[i] = (byte) (i < 80 ? 228 : i < 160 ? 78 : 128);
        }
        File wav = folder.newFile("tone8.wav");
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + rate).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(rate);
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(header.array());
            out.write(data);
        }
        File cache = folder.newFolder("cache8");

        new WaveFileParser(wav.getPath(), true).loadWaveform(cache.getPath());

        short[] tenMs = read(new File(cache, "10"));
        assertEquals(100, tenMs.length);
        assertEquals(100, tenMs[0]);
        assertEquals(50, tenMs[1]);
        assertEquals(0, tenMs[2]);
    }

    private static short[] read(File file) throws IOException {
        short[] values = new short[(int) (file.length() / 2)];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int i = 0; i < values.length; i++) {
                values[i] = in.readShort();
            }
        }
        return values;
    }
}

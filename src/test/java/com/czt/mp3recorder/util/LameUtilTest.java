package com.czt.mp3recorder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The recorder's encoder calls (init, encode per buffer, flush, close) make an MP3 that ffprobe reads. */
public class LameUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void recordedBuffersBecomeAReadableMp3() throws Exception {
        int rate = 44100;
        LameUtil.init(rate, 2, rate, 32, 5);   // as the app's LameRecorder calls it
        File mp3 = dir.newFile("rec.mp3");
        short[] buffer = new short[1024];
        byte[] mp3buf = new byte[(int) (7200 + buffer.length * 2 * 1.25)];
        int written = 0;
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            for (int n = 0; n < rate * 2; n += buffer.length) {
                for (int i = 0; i < buffer.length; i++) {
                    buffer[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (n + i) / rate));
                }
                int bytes = LameUtil.encode(buffer, buffer, buffer.length, mp3buf);
                out.write(mp3buf, 0, bytes);
                written += bytes;
            }
            int bytes = LameUtil.flush(mp3buf);
            out.write(mp3buf, 0, bytes);
            LameUtil.close();
        }
        assertTrue(written > 0);
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,sample_rate,bit_rate:format=duration",
                "-of", "default=nw=1", mp3.getPath()).start();
        StringBuilder info = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                info.append(line).append('\n');
            }
        }
        assertEquals(0, p.waitFor());
        String text = info.toString();
        assertTrue(text, text.contains("codec_name=mp3"));
        assertTrue(text, text.contains("sample_rate=44100"));
        assertTrue(text, text.contains("bit_rate=32000"));
        double seconds = Double.parseDouble(text.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        assertEquals(2.0, seconds, 0.1);
    }
}

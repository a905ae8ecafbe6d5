package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** The MP3 recorder: microphone samples (a 440 Hz tone, in real time) become an MP3 that ffprobe reads. */
@RunWith(RobolectricTestRunner.class)
public class LameRecorderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private long sample;

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingWritesAReadableMp3() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 44100));
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                try {
                    Thread.sleep(size * 1000L / 88200);   // a microphone delivers in real time
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        File mp3 = new File(dir.getRoot(), "rec.mp3");
        RecordParams params = new RecordParams();
        params.outputPath = mp3.getPath();
        params.voiceIndex = 1;
        params.denoise = true;
        LameRecorder recorder = new LameRecorder();
        recorder.prepare(params, new Handler(Looper.getMainLooper()));
        recorder.startRecord();
        Thread.sleep(1500);
        recorder.stopRecord();
        recorder.encoder.join(10000);

        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,sample_rate:format=duration",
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
        double seconds = Double.parseDouble(text.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        assertEquals(1.5, seconds, 0.4);
    }
}

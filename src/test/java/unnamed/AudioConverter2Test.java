package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor's ffmpeg runner (cut, join, errors) on Debian's ffmpeg, and the recorder's WAV header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioConverter2Test {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Remembers how a command ended; the events arrive on the main thread. */
    static final class Outcome extends FfmpegLogListener {
        boolean finished;
        String error;

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        Outcome await() throws InterruptedException {
            for (int i = 0; i < 1000 && !finished && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Test
    public void cutThenJoinWritesTheExpectedLengths() throws Exception {
        String source = run("-f lavfi -i sine=f=440:d=3 -ar 22050 -ac 1", "source.wav");
        String cut = new File(dir.getRoot(), "cut.wav").getPath();
        Outcome cutDone = new Outcome();
        AudioConverter2.cutAudio(source, 1000, 1500, cut, cutDone);
        assertTrue(cutDone.await().finished);
        assertEquals(1.5, duration(cut), 0.05);

        String joined = new File(dir.getRoot(), "joined.mp3").getPath();
        Outcome joinDone = new Outcome();
        AudioConverter2.concatFiles(Arrays.asList(cut, source), joined, joinDone);
        assertTrue(joinDone.await().finished);
        assertEquals(4.5, duration(joined), 0.1);

        Outcome failed = new Outcome();
        AudioConverter2.convert(dir.getRoot() + "/missing.wav", joined + ".wav", failed);
        assertNotNull(failed.await().error);
    }

    @Test
    public void wavHeaderFollowsChannelMaskAndEncoding() {
        RecordParams params = new RecordParams();
        params.sampleRate = 44100;
        byte[] stereo = new WavHeaderWriter(params, 44 + 1000).toWavHeader();
        assertEquals(2, stereo[22]);
        assertEquals(176400, le32(stereo, 28));
        assertEquals(1000, le32(stereo, 40));

        params.channelConfig = 16;
        params.audioEncoding = 3;
        byte[] mono8 = new WavHeaderWriter(params, 44).toWavHeader();
        assertEquals(1, mono8[22]);
        assertEquals(8, mono8[34]);
        assertEquals(44100, le32(mono8, 28));
    }

    private static int le32(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    private String run(String input, String name) throws Exception {
        String out = new File(dir.getRoot(), name).getPath();
        Process p = new ProcessBuilder(("ffmpeg -v error -y " + input + " " + out).split(" ")).inheritIO().start();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static double duration(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line = r.readLine();
            p.waitFor();
            return Double.parseDouble(line.trim());
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
public class FfmpegCommandRunnerTest {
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
            for (int i = 0; i < 3000 && !finished && error == null; i++) {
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
        FfmpegCommandRunner.cutAudio(source, 1000, 1500, cut, cutDone);
        assertTrue(cutDone.await().finished);
        assertEquals(1.5, duration(cut), 0.05);

        String joined = new File(dir.getRoot(), "joined.mp3").getPath();
        Outcome joinDone = new Outcome();
        FfmpegCommandRunner.concatFiles(Arrays.asList(cut, source), joined, joinDone);
        assertTrue(joinDone.await().finished);
        assertEquals(4.5, duration(joined), 0.1);

        Outcome failed = new Outcome();
        FfmpegCommandRunner.convert(dir.getRoot() + "/missing.wav", joined + ".wav", failed);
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

    /** The voice changer's screens: speed and pitch (modes 1 and 2) through SoundTouch on Debian's ffmpeg. */
    @Test
    public void voiceChangerSpeedAndPitchComeBackToTheView() throws Exception {
        String source = run("-f lavfi -i sine=f=440:d=2 -ar 44100 -ac 1", "tone.mp3");
        String[] results = new String[3];
        AudioUploadPresenter presenter = new AudioUploadPresenter();
        ChangeView screen = new ChangeView() {   // held here as the system holds a shown screen: the presenter keeps its view weakly
            public void onVoiceChanged(String path) { results[0] = path; }
            public void onChangeSuccess(String path) { results[1] = path; }
            public void showToast(String msg) { results[2] = msg; }
            public void showLoadingDialog(String msg) { }
            public void hideLoadingDialog() { }
            public <T> com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle() { return null; }
        };
        presenter.attachView(screen);
        String faster = new File(dir.getRoot(), "faster.wav").getPath();
        presenter.uploadAudio(source, faster, 2f);
        String higher = new File(dir.getRoot(), "higher.wav").getPath();
        presenter.uploadAudioByType(1, source, higher);
        for (int i = 0; i < 3000 && (results[0] == null || results[1] == null) && results[2] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        java.lang.ref.Reference.reachabilityFence(screen);
        assertEquals(null, results[2]);
        assertEquals(faster, results[1]);
        assertEquals(1.0, duration(faster), 0.05);
        assertEquals(higher, results[0]);
        assertEquals(2.0, duration(higher), 0.05);
        // 10 semitones up: 440 Hz becomes 784 Hz, about 1568 zero crossings a second
        short[] pcm = samples(higher);
        int crossings = 0;
        for (int i = 1; i < 44100; i++) {
            crossings += (pcm[i - 1] < 0) != (pcm[i] < 0) ? 1 : 0;
        }
        assertEquals(1568, crossings, 40);
    }

    @Test
    public void denoiseQuietsTheNoiseFloorAndKeepsTheVoice() throws Exception {
        java.util.Random random = new java.util.Random(1);
        ByteBuffer pcm = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16000; i++) {   // half a second of hiss, then half a second of a tone
            pcm.putShort((short) (i < 8000 ? random.nextInt(101) - 50 : 8000 * Math.sin(i * 0.2)));
        }
        File raw = dir.newFile("noisy.pcm");
        java.nio.file.Files.write(raw.toPath(), pcm.array());
        String wav = new File(dir.getRoot(), "clean.wav").getPath();
        assertTrue(AudioResampler.denoise(raw.getPath(), wav));
        byte[] out = java.nio.file.Files.readAllBytes(new File(wav).toPath());
        assertEquals(44 + 32000, out.length);
        assertEquals(32000, le32(out, 28));
        ByteBuffer clean = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        assertTrue(rms(clean, 44, 6000, 8000) < 0.3 * rms(pcm, 0, 6000, 8000));
        assertTrue(rms(clean, 44, 10000, 16000) > 0.9 * rms(pcm, 0, 10000, 16000));
    }

    private static double rms(ByteBuffer pcm, int start, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += Math.pow(pcm.getShort(start + 2 * i), 2);
        }
        return Math.sqrt(sum / (to - from));
    }

    private short[] samples(String path) throws Exception {
        String raw = run("-i " + path + " -f s16le -ac 1", "samples.pcm");
        ByteBuffer bytes = ByteBuffer.wrap(java.nio.file.Files.readAllBytes(new File(raw).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        short[] out = new short[bytes.remaining() / 2];
        bytes.asShortBuffer().get(out);
        return out;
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

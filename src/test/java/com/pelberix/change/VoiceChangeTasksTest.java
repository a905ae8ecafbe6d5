package com.pelberix.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briretra.audiorecord.utils.MyWavHeader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import unnamed.FfmpegLogListener;

/** The voice changer's save tasks and the app's ffmpeg listener, run on Debian's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceChangeTasksTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void speedAndVoiceChangesAreWrittenByFfmpeg() throws Exception {
        String source = sineWav(2);
        String faster = new File(dir.getRoot(), "faster.wav").getPath();
        assertTrue(new SaveSpeedTask(source, faster, 2f, null).doInBackground());
        assertEquals(1.0, duration(faster), 0.05);

        String girl = new File(dir.getRoot(), "girl.mp3").getPath();
        assertTrue(new SaveVoiceTask(source, girl, 1, null).doInBackground());
        assertEquals(2.0, duration(girl), 0.1);

        assertFalse(new SaveSpeedTask(dir.getRoot() + "/missing.wav", faster, 2f, null).doInBackground());
    }

    @Test
    public void ffmpegListenerHearsProgressAndTheEnd() throws Exception {
        String source = sineWav(3);
        int[] progress = {-1};
        boolean[] finished = {false};
        String[] error = {null};
        FfmpegLogListener listener = new FfmpegLogListener() {
            @Override
            public void onProgress(int percent, long time) {
                progress[0] = percent;
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        };
        String out = new File(dir.getRoot(), "out.mp3").getPath();
        RxFFmpegInvoke.getInstance().runCommand(("ffmpeg -y -i " + source + " -acodec libmp3lame -ab 128k -ac 2 -ar 44100 " + out).split(" "), listener);
        assertTrue(finished[0]);
        assertTrue(progress[0] >= 90);
        assertEquals(3.0, duration(out), 0.1);

        RxFFmpegInvoke.getInstance().runCommand(("ffmpeg -y -i " + dir.getRoot() + "/none.wav " + out).split(" "), listener);
        assertTrue(error[0] != null);
    }

    private String sineWav(int seconds) throws Exception {
        int rate = 44100;
        int samples = rate * seconds;
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File file = dir.newFile("sine" + seconds + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new MyWavHeader(rate, 1, (byte) 16, 44 + samples * 2L).toBytes());
            out.write(pcm.array());
        }
        return file.getPath();
    }

    static double duration(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line = r.readLine();
            p.waitFor();
            return Double.parseDouble(line.trim());
        }
    }
}

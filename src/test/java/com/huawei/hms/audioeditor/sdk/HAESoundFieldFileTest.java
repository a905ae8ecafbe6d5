package com.huawei.hms.audioeditor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A file job on the decode engine: the sound field of a 2 s WAV is written as a 2 s 44.1 kHz stereo WAV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HAESoundFieldFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void soundFieldFileKeepsTheLength() throws Exception {
        HAEApplication.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        File in = writeTone(folder.newFile("tone.wav"), 2);
        File outDir = folder.newFolder("out");
        HAESoundFieldFile soundField = new HAESoundFieldFile();
        soundField.setTypeOfFile(1);
        Outcome outcome = new Outcome();
        soundField.applyAudioFile(in.getPath(), outDir.getPath(), "field", outcome);
        assertTrue(outcome.done.await(60, TimeUnit.SECONDS));
        assertEquals(0, outcome.errorCode);
        assertNotNull(outcome.path);
        // 44.1 kHz 16-bit stereo: one second is 176400 bytes after the 44-byte header.
        double seconds = (new File(outcome.path).length() - 44) / 176400.0;
        assertEquals(2.0, seconds, 0.1);
    }

    /** A file job's callback: the output path or the failure code, and a latch that opens on the job's end. */
    static final class Outcome implements ChangeSoundCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String path;
        int errorCode;

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(String outAudioPath) {
            path = outAudioPath;
            done.countDown();
        }

        @Override
        public void onFail(int errorCode) {
            this.errorCode = errorCode;
            done.countDown();
        }

        @Override
        public void onCancel() {
            done.countDown();
        }
    }

    static File writeTone(File file, int seconds) throws IOException {
        int rate = 44100;
        int samples = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }
}

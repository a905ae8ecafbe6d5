package com.huawei.hms.audioeditor.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Recorded PCM written to the recorder engine comes out as a WAV file of the same length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecorderEncodeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordedPcmIsEncodedIntoTheFile() throws Exception {
        File out = new File(tmp.getRoot(), "rec/voice.wav");
        CountDownLatch done = new CountDownLatch(1);
        boolean[] failed = new boolean[1];
        AudioRecorderEngine engine = new AudioRecorderEngine.RecorderBuilder().setPath(out.getPath()).setDuration(1)
                .setCallback(new AudioRecorderEngine.RecordCallback() {
                    @Override
                    public void onFail() {
                        failed[0] = true;
                        done.countDown();
                    }

                    @Override
                    public void onProgress(long curTime, long finishTime) {
                    }

                    @Override
                    public void onComplete() {
                        done.countDown();
                    }
                }).build();
        engine.prepare(new HAEAudioProperty());
        ByteBuffer pcm = ByteBuffer.allocate(44100 * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 44100; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
            pcm.putShort(v).putShort(v);
        }
        engine.writeAudio(pcm.array(), 0);
        engine.start();
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertTrue(!failed[0] && out.isFile());
        // 44-byte header (or more) plus the 176400 bytes of one second of stereo 16-bit audio
        assertEquals(176400, Files.size(out.toPath()), 200);
    }
}

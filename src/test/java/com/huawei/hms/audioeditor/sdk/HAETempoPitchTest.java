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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The kit's tempo/pitch file job (VariableSpeed on the stream engine): speed 2 halves a 2 s 440 Hz tone and keeps its pitch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HAETempoPitchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void doubleTempoHalvesTheLengthAndKeepsThePitch() throws Exception {
        HAEApplication.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        File in = HAESoundFieldFileTest.writeTone(folder.newFile("tone.wav"), 2);
        HAETempoPitch tempoPitch = new HAETempoPitch();
        tempoPitch.changeTempoAndPitchOfFile(2.0f, 1.0f);
        HAESoundFieldFileTest.Outcome outcome = new HAESoundFieldFileTest.Outcome();
        tempoPitch.applyAudioFile(in.getPath(), folder.newFolder("out").getPath(), "fast", outcome);
        assertTrue(outcome.done.await(60, TimeUnit.SECONDS));
        assertNotNull(outcome.path);
        // 44.1 kHz 16-bit stereo: one second is 176400 bytes after the 44-byte header.
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(outcome.path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int frames = (wav.limit() - 44) / 4;
        assertEquals(1.0, frames / 44100.0, 0.15);
        int crossings = 0;
        for (int i = 4411; i < frames; i++) {
            if ((wav.getShort(44 + 4 * (i - 1)) < 0) != (wav.getShort(44 + 4 * i) < 0)) {
                crossings++;
            }
        }
        assertEquals(440, crossings / 2.0 / ((frames - 4411) / 44100.0), 44);
    }

    @Test
    public void aFileThatCannotBeDecodedLeavesTheNextJobFree() throws Exception {
        HAEApplication.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        File bad = folder.newFile("broken.wav");
        Files.write(bad.toPath(), "not a sound".getBytes());
        File in = HAESoundFieldFileTest.writeTone(folder.newFile("tone.wav"), 1);
        File outDir = folder.newFolder("out");
        HAETempoPitch tempoPitch = new HAETempoPitch();
        tempoPitch.changeTempoAndPitchOfFile(2.0f, 1.0f);
        HAESoundFieldFileTest.Outcome[] outcomes = new HAESoundFieldFileTest.Outcome[2];
        for (int i = 0; i < 2; i++) {
            outcomes[i] = new HAESoundFieldFileTest.Outcome();
            tempoPitch.applyAudioFile((i == 0 ? bad : in).getPath(), outDir.getPath(), "fast" + i, outcomes[i]);
            assertTrue(outcomes[i].done.await(60, TimeUnit.SECONDS));
        }
        assertEquals(8008, outcomes[0].errorCode);
        assertEquals(0, outcomes[1].errorCode);
        assertNotNull(outcomes[1].path);
    }
}

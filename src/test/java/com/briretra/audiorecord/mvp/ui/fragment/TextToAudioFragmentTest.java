package com.briretra.audiorecord.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text to speech: typed text is synthesized (espeak-ng behind the TTS stand-in) into a 16 kHz WAV. */
@RunWith(RobolectricTestRunner.class)
public class TextToAudioFragmentTest {

    @Test
    public void typedTextBecomesAWavFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("home_come_type", 9);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TextToAudioFragment fragment = activity.textToAudioFragment;
        for (int i = 0; i < 100 && fragment.synthesizerHolder == null; i++) {   // the engine starts in the background
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fragment.inputEdit.setText("你好，今天开会");
        fragment.startSynthesis();
        File wav = null;
        for (int i = 0; i < 500 && (wav == null || new File(fragment.lastInputText).exists()); i++) {
            Thread.sleep(20);   // until the WAV is written and the PCM it came from is gone
            shadowOf(Looper.getMainLooper()).idle();
            String path = fragment.pcmPath;
            wav = path != null && path.endsWith(".wav") && new File(path).isFile() ? new File(path) : null;
        }
        assertTrue("no WAV: " + fragment.pcmPath, wav != null);
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.seek(24);
            assertEquals(16000, Integer.reverseBytes(in.readInt()));
            assertTrue(in.length() > 44 + 16000);   // more than half a second of speech
        }
    }
}

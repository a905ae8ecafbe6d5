package com.briretra.audiorecord.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.baidu.tts.client.SpeechSynthesizer;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.StartTest;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


/** Text to speech (job 51): typed text is synthesized (espeak-ng behind the TTS stand-in) and saved as a recording. */
@RunWith(RobolectricTestRunner.class)
public class TextToAudioFragmentTest {

    /**
     * The engine's licence check refuses (its licence server can't be had); the test begins behind it, with the
     * steps a passed check takes. Play, tapped, synthesizes the typed text and plays it; a VIP's saved dubbing is a 16 kHz mono WAV as long as the speech.
     */
    @Test
    public void savedDubbingIsARecordingOfTheSpeechLength() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).initSdks();   // as the privacy agreement does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        com.briretra.audiorecord.jobs.EditJobsTest.member();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("home_come_type", 9);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TextToAudioFragment fragment = activity.textToAudioFragment;
        for (int i = 0; i < 100 && fragment.synthesizerHolder == null; i++) {   // the engine starts in the background
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // behind the licence check: what initSynthesizer does once it passes
        fragment.synthesizerHolder.applySynthParams(fragment.buildSynthParams());
        assertEquals(0, ((SpeechSynthesizer) fragment.synthesizerHolder.payload).initTts(fragment.ttsMode));
        fragment.inputEdit.setText("你好，今天开会");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));   // the phone's player
        StartTest.touch(fragment.audioPlayIcon);   // a finger on play: the typed text is synthesized, then played
        for (int i = 0; i < 500 && !fragment.playing; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(fragment.pcmPath, fragment.playing && fragment.pcmPath.endsWith(".wav"));
        StartTest.touch(fragment.topRightSave);   // a VIP's save of the synthesized speech asks where to save
        for (int i = 0; i < 500 && (fragment.saveDialog == null || !fragment.saveDialog.isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_cancel).performClick();   // save as a recording only
        List<AudioBean> saved = LitePal.findAll(AudioBean.class);
        File wav = new File(saved.get(saved.size() - 1).getFilePath());
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.seek(22);
            assertEquals(1, Short.reverseBytes(in.readShort()));   // mono, as the engine's PCM
            assertEquals(16000, Integer.reverseBytes(in.readInt()));
            double seconds = (in.length() - 44) / (double) Integer.reverseBytes(in.readInt());
            assertTrue("length " + seconds, seconds > 2 && seconds < 4);   // espeak-ng says it in about 2.9 s
        }
    }
}

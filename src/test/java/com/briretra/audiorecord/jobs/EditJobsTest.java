package com.briretra.audiorecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.bean.user.VipInfo;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.Audio;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioMixActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;
import com.briretra.audiorecord.mvp.ui.activity.CheckinActivity;
import com.briretra.audiorecord.bean.media.VideoInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioExtractActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.VolumeActivity;
import com.briretra.audiorecord.widget.seekbar.CenterSeekBar;
import com.briretra.audiorecord.service.AudioTaskService;
import com.briretra.audiorecord.utils.AudioEditUtil;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.litepal.LitePal;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher2;
import unnamed.AudioPathUtils;

/** The editing tools' jobs (jobs 34-50), driven through their screens; inputs are tones made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    Application app;

    @Before
    public void agreedUser() throws Exception {
        newEventBus();
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        for (int i = 0; i < 20; i++) com.briretra.audiorecord.utils.nodoubleclick.AntiShake.check(new Object());   // the click guard forgets earlier tests' taps
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    /** Job 34: two tracks mixed at their volumes after the coin gate's confirm (event 111) and a name. */
    @Test
    public void mixWritesTheTwoTracksIntoOne() throws Exception {
        ArrayList<Music> tracks = new ArrayList<>();
        tracks.add(music(decodable(440, 2, "a.mp3"), 2000));
        tracks.add(music(decodable(660, 3, "b.mp3"), 3000));
        Intent intent = new Intent(app, AudioMixActivity.class).putExtra("audio_bean", tracks);
        Robolectric.buildActivity(AudioMixActivity.class, intent).setup();
        EventBus.getDefault().post(new EventMessage(111));
        confirmName("mixed");
        Intent started = runService();
        assertEquals(1f, started.getFloatExtra("progress_audio_2", 0), 0);
        // the service decoded both tracks; its next step reads their formats through a file descriptor,
        // which the test's stand-in extractor can't follow, so the mix step runs on the decoded files here
        Audio first = decoded("a.wav", 2000), second = decoded("b.wav", 3000), out = new Audio();
        out.setPath(new File(dir.getRoot(), "mix.wav").getPath());
        AudioEditUtil.mixAudioWithSame(first, second, out, 0f, 1f, 1f);
        assertEquals(3.0, duration(out.getPath()), 0.05);
    }

    /** Job 34: a mono track is decoded for the mix whole, as stereo of the same length. */
    @Test
    public void mixDecodesAMonoTrackWhole() throws Exception {
        String mono = dir.newFile("m.mp3").getPath();
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 1);
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(mono), format, new byte[44100 * 2 * 3]);
        ArrayList<Music> tracks = new ArrayList<>();
        tracks.add(music(decodable(440, 2, "a.mp3"), 2000));
        tracks.add(music(mono, 3000));
        Robolectric.buildActivity(AudioMixActivity.class, new Intent(app, AudioMixActivity.class).putExtra("audio_bean", tracks)).setup();
        EventBus.getDefault().post(new EventMessage(111));
        confirmName("mixed");
        runService();
        assertEquals(3.0, duration(AudioPathUtils.getEditTempDir() + "m.wav"), 0.01);
    }

    /** Job 35: two tracks become the left and right channels of one stereo file, named in the dialog after the mix button's coin gate (event 111). */
    @Test
    public void stereoSynthesisPutsOneTrackOnEachSide() throws Exception {
        ArrayList<Music> tracks = new ArrayList<>();
        tracks.add(music(tone(440, 2, "left.wav"), 2000));
        tracks.add(music(tone(660, 2, "right.wav"), 2000));
        Intent intent = new Intent(app, AudioStereoMixActivity.class).putExtra("audio_bean", tracks);
        AudioStereoMixActivity screen = Robolectric.buildActivity(AudioStereoMixActivity.class, intent).setup().get();
        com.briretra.audiorecord.StartTest.touch(screen.findViewById(R.id.stereo_mix));   // a finger on the mix button opens the coin gate
        assertEquals("com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new EventMessage(111));
        confirmName("duet");
        File out = new File(AudioPathUtils.getAppFilesDir(), "duet.wav");
        await(() -> !LitePal.where("filePath = ?", out.getPath()).find(AudioBean.class).isEmpty());
        assertEquals(2.0, duration(out.getPath()), 0.1);
        assertEquals(880, crossings(out.getPath(), 0), 20);   // 440 Hz on the left
        assertEquals(1320, crossings(out.getPath(), 1), 20);  // 660 Hz on the right
    }

    /** Job 38: the recording's wave is shown, one px per 30 ms from the centre line, and moves under that line while playing; the volume bar, resting at 0 dB, dragged left by a finger renders a quieter copy with ffmpeg, by the dB its label shows; save keeps it as a recording. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // the wave picture's pixels are read
    public void volumeBarDraggedLeftRendersAQuieterCopyToSave() throws Exception {
        String loud = new File(dir.getRoot(), "loud.wav").getPath();
        ffmpeg("-f", "lavfi", "-i", "sine=d=18", "-af", "volume='lt(mod(t,12),6)':eval=frame", "-ac", "2", loud);   // loud at 0-6 s and 12-18 s, silent between
        ShadowMediaMetadataRetriever.addMetadata(loud, MediaMetadataRetriever.METADATA_KEY_DURATION, "18000");   // the phone's metadata reader
        Intent intent = new Intent(app, VolumeActivity.class).putExtra("audio_bean", bean(loud));
        VolumeActivity screen = Robolectric.buildActivity(VolumeActivity.class, intent).setup().get();
        CenterSeekBar bar = screen.volumeLayout.volumeBar;
        android.view.View window = screen.getWindow().getDecorView();   // the screen as shown: drawing places the bar's handle
        android.widget.ImageView wave = screen.volumeLayout.waveImage;
        await(() -> wave.getDrawable() != null);   // the wave picture made and loaded into its view
        int[] at = new int[2];
        wave.getLocationInWindow(at);
        assertTrue("wave not on the screen", wave.isShown() && wave.getHeight() > 0 && at[0] == window.getWidth() / 2 && at[1] + wave.getHeight() / 2 < window.getHeight());   // at rest the audio's start is under the centre line
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) wave.getDrawable()).getBitmap();
        assertEquals(wave.getWidth() + "x" + wave.getHeight(), shown.getWidth() + "x" + shown.getHeight());   // the picture as loaded, one px to one px
        for (int x = 0; x < shown.getWidth(); x++) {   // 30 ms a px: loud at 0-200 px and 400-600 px, the picture's end
            int lit = 0;
            for (int y = 0; y < shown.getHeight(); y++) lit += shown.getPixel(x, y) >>> 24 > 0 ? 1 : 0;
            if (x % 200 > 2 && x % 200 < 198) assertEquals("column " + x, x % 400 < 200, lit > 0);
        }
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(loud), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(18000, 0));   // the phone's player
        com.briretra.audiorecord.StartTest.touch(screen.volumeLayout.playButton);
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); return screen.volumeLayout.scrollView.getScrollX() > 0; });   // playing moves the wave under the centre line
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        bar.getLocationInWindow(at);
        float x = at[0] + bar.getWidth() / 2f, y = at[1] + bar.getHeight() / 2f;   // the handle, at rest in the middle
        long now = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, -1}, {MotionEvent.ACTION_MOVE, -2}, {MotionEvent.ACTION_UP, -2}}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now += 50, step[0], x + step[1] * bar.getWidth() / 6f, y, 0));
        }
        await(() -> screen.outputPath.equals(screen.volumeLayout.audioPath));
        String label = screen.volumeLayout.volumeText.getText().toString();
        double drop = volume(screen.sourcePath) - volume(screen.outputPath);
        assertTrue(label + " gave a drop of " + drop, drop >= 6);
        assertEquals(label, -Integer.parseInt(label.replace("dB", "")), drop, 1);
        screen.findViewById(R.id.top_right_save).performClick();
        assertTrue(screen.savedDialog.isShowing());
        assertEquals(1, LitePal.where("filePath = ?", screen.outputPath).find(AudioBean.class).size());
    }

    /** Job 47: a WAV picked in the home format tool's chooser (type 4), converted to MP3 after the coin gate's
     *  confirm (event 111), is saved as a new recording; OK on the saved dialog leaves the format screen. */
    @Test
    public void formatConversionSavesAnMp3() throws Exception {
        ArrayList<AudioBean> recordings = new ArrayList<>();
        recordings.add(bean(tone(440, 2, "memo.wav")));
        AppConfigHolder.defaultConfig.localList = recordings;
        Intent choose = new Intent(app, AudioChooseActivity.class).putExtra(AudioChooseActivity.KEY_TYPE, 4).putExtra(AudioChooseActivity.KEY_PATH, recordings.get(0).getFilePath());
        AudioChooseActivity chooser = Robolectric.buildActivity(AudioChooseActivity.class, choose).setup().get();
        AppConfigHolder.defaultConfig.localList = null;
        chooser.findViewById(R.id.audio_choose_next).performClick();
        FormatActivity screen = Robolectric.buildActivity(FormatActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        screen.formatAdapter.getOnItemClickListener().onItemClick(screen.formatAdapter, null, 2);
        EventBus.getDefault().post(new EventMessage(111));
        await(() -> screen.convertTask != null && LitePal.where("title = ?", AppConfigHolder.defaultConfig.lastTitle).find(AudioBean.class).size() > 0);
        String saved = saved(AppConfigHolder.defaultConfig.lastTitle).getFilePath();
        assertTrue(saved, saved.endsWith(".mp3"));
        assertEquals(2.0, duration(saved), 0.1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Job 48: a chosen video's sound extracted to AAC on the extract screen, saved as a recording. */
    @Test
    public void videoSoundExtractedAndSaved() throws Exception {
        String video = new File(dir.getRoot(), "clip.mp4").getPath();
        ffmpeg("-f", "lavfi", "-i", "testsrc=d=2:s=64x48", "-f", "lavfi", "-i", "sine=d=2", "-shortest", video);
        Intent intent = new Intent(app, VideoChooseActivity.class).putExtra("home_come_type", 11);
        VideoChooseActivity chooser = Robolectric.buildActivity(VideoChooseActivity.class, intent).setup().get();
        chooser.videoData.add(new VideoInfo(1, video, "clip.mp4", "64x48", new File(video).length(), 0, 2000));
        chooser.videoAdapter.getOnItemClickListener().onItemClick(chooser.videoAdapter, chooser.videoList, 0);
        chooser.findViewById(R.id.video_choose).performClick();
        await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        AudioExtractActivity extract = Robolectric.buildActivity(AudioExtractActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        await(() -> !extract.audioPath.isEmpty());
        extract.findViewById(R.id.extract_save).performClick();
        String saved = saved(extract.audioNameText.getText().toString()).getFilePath();
        assertTrue(saved, saved.endsWith(".aac"));
        assertEquals(2.0, duration(saved), 0.1);
    }

    /** Job 33: music taken from a video (the library's extract tab) is listed there with the length and name its extraction stored. */
    @Test
    public void musicTakenFromAVideoIsListedWithItsLength() throws Exception {
        String video = new File(dir.getRoot(), "trip.mp4").getPath();
        ffmpeg("-f", "lavfi", "-i", "testsrc=d=2:s=64x48", "-f", "lavfi", "-i", "sine=d=2", "-shortest", video);
        Intent intent = new Intent(app, VideoChooseActivity.class).putExtra("home_come_type", 12);
        VideoChooseActivity chooser = Robolectric.buildActivity(VideoChooseActivity.class, intent).setup().get();
        chooser.videoData.add(new VideoInfo(1, video, "trip.mp4", "64x48", new File(video).length(), 0, 2000));
        chooser.videoAdapter.getOnItemClickListener().onItemClick(chooser.videoAdapter, chooser.videoList, 0);
        for (long second = 0; second < 3; second++) {   // the phone's metadata reader, for the output named by the click's time
            String out = AudioPathUtils.getExtractDir() + unnamed.CommonUtils2.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis() + second * 1000) + "_ex.aac";
            ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
        chooser.findViewById(R.id.video_choose).performClick();
        await(chooser::isFinishing);
        com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity library = Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity.class).setup().get();
        com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment extracted = (com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment) library.fragments.get(3);
        await(() -> extracted.musicList != null && !extracted.musicList.isEmpty());
        assertEquals(2000, extracted.musicList.get(0).getTime_length(), 100);
    }

    /** Job 39: a noisy recording denoised on opening; a member's save stores the quieter copy as a recording. */
    @Test
    public void denoiseSavesTheCleanedRecordingForAMember() throws Exception {
        String noisy = new File(dir.getRoot(), "noisy.wav").getPath();
        ffmpeg("-f", "lavfi", "-i", "anoisesrc=d=2:a=0.02:r=44100", "-ac", "2", noisy);
        ShadowMediaMetadataRetriever.addMetadata(noisy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");   // the phone's metadata reader
        Intent intent = new Intent(app, DenoiseActivity.class).putExtra("audio_bean", bean(noisy));
        DenoiseActivity screen = Robolectric.buildActivity(DenoiseActivity.class, intent).setup().get();
        await(() -> screen.resultPath != null && new File(screen.resultPath).length() > 0 && !screen.denoiseDialog.isShowing());
        assertTrue(volume(screen.resultPath) < volume(noisy) - 6);
        member();
        assertTrue(screen.saveView.getText().length() > 0);   // save says what it does
        com.briretra.audiorecord.StartTest.touch(screen.saveView);
        assertTrue(screen.isFinishing());
        assertEquals(1, LitePal.where("filePath = ?", screen.resultPath).find(AudioBean.class).size());
    }

    /** Job 36: a 2 s fade-in set on the fade tool, applied after the coin gate's confirm (event 111) by the editor's export. */
    @Test
    public void fadeInMakesTheStartQuieter() throws Exception {
        AudioBean source = bean(tone(440, 4, "fademe.wav"));
        source.setTime_length("4000");
        Intent intent = new Intent(app, MainEditActivity.class).putExtra("audio_bean", source).putExtra("audio_state", 21);
        MainEditActivity screen = Robolectric.buildActivity(MainEditActivity.class, intent).setup().get();
        FadeInFragment fade = screen.fadeInFragment;
        fade.requireView().findViewById(R.id.mFadeInAdd).performClick();
        fade.requireView().findViewById(R.id.mFadeInAdd).performClick();
        EventBus.getDefault().post(new EventMessage(111));
        await(() -> !LitePal.where("filePath like ?", "%fademe%").find(AudioBean.class).isEmpty());
        String out = LitePal.where("filePath like ?", "%fademe%").find(AudioBean.class).get(0).getFilePath();
        assertEquals(4.0, duration(out), 0.1);
        assertTrue(volume(out, "0", "0.5") < volume(out, "3", "0.5") - 10);
    }

    /** Job 37: a WAV (1411 kbit/s, as the phone's metadata reader reports) compressed to an MP3 at the rate the bar chose, after the compress button's coin gate. */
    @Test
    public void compressWritesAnMp3AtTheChosenRate() throws Exception {
        AudioBean source = bean(tone(440, 2, "big.wav"));
        source.setTime_length("2000");
        ShadowMediaMetadataRetriever.addMetadata(source.getFilePath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "1411200");
        Intent intent = new Intent(app, MainEditActivity.class).putExtra("audio_bean", source).putExtra("audio_state", 22);
        MainEditActivity screen = Robolectric.buildActivity(MainEditActivity.class, intent).setup().get();
        await(() -> screen.compressFragment != null);   // the decode task shows the tool when it ends
        com.briretra.audiorecord.StartTest.touch(screen.compressFragment.requireView().findViewById(R.id.mCompressStart));   // a finger on compress opens the coin gate
        assertEquals("com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new EventMessage(111));
        await(() -> !LitePal.where("filePath like ?", "%big%.mp3").find(AudioBean.class).isEmpty());
        String out = LitePal.where("filePath like ?", "%big%.mp3").find(AudioBean.class).get(0).getFilePath();
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=bit_rate", "-of", "csv=p=0", out).start();
        assertEquals(screen.compressFragment.bitRate, Integer.parseInt(new String(probe.getInputStream().readAllBytes()).trim()) / 1000, 8);
    }

    /** Job 50: a member's recording exported from the local list (its export mode) into the public Music folder. */
    @Test
    public void exportCopiesTheRecordingToMusic() throws Exception {
        member();
        AudioBean recording = bean(tone(440, 1, "export.wav"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalListFragment list = LocalListFragment.newInstance(true, 0, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.realCheckoutFile(recording, 0);
        File exported = new File(AudioPathUtils.MUSIC_EXPORT_DIR, "export.wav");
        await(() -> exported.length() == new File(recording.getFilePath()).length());
        // the export folder's scan marks the recording exported in the lists
        await(() -> CompareListUtils.getInstance().compareCheckoutListLocal(java.util.List.of(recording)).get(0).isCheckouted());
    }

    /** Job 46: a new street-vendor project made from the list's add button, then opened in its detail screen. */
    @Test
    public void peddlingProjectIsMadeAndOpened() {
        PeddlingActivity list = Robolectric.buildActivity(PeddlingActivity.class).setup().get();
        await(() -> list.loadingStatus.getVisibility() != android.view.View.VISIBLE || !list.allDirInfos.isEmpty());
        list.binding.addText.performClick();
        confirmName("market");
        assertTrue(new File(AudioPathUtils.getPeddlingDir(), "market").isDirectory());
        new CallbackDispatcher2(list, 0).onItemClick(null, 0);   // the row listener the screen gives the swipe list
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("market", next.getStringExtra("act_type"));
        Robolectric.buildActivity(PeddlingDetailActivity.class, next).setup();
    }

    /** Job 46: a recording added to a project from its detail screen (the checkin list) is copied into the project's folder and listed. */
    @Test
    public void recordingAddedToAProjectIsListed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File project = new File(AudioPathUtils.getPeddlingDir(), "fair");
        project.mkdirs();
        java.nio.file.Files.copy(new File(tone(440, 2, "cry.wav")).toPath(), new File(AudioPathUtils.getAppFilesDir(), "cry.wav").toPath());
        Intent intent = new Intent(app, PeddlingDetailActivity.class).putExtra("video_path", project.getPath()).putExtra("act_type", "fair");
        PeddlingDetailActivity detail = Robolectric.buildActivity(PeddlingDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.peddling_add).performClick();
        CheckinActivity checkin = Robolectric.buildActivity(CheckinActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> !checkin.musicList.isEmpty());
        new unnamed.CheckinItemClickListener(checkin).onItemClick(checkin.adapter, null, 0);
        checkin.findViewById(R.id.audio_checkin).performClick();
        await(() -> !detail.peddlingInfos.isEmpty());
        assertEquals(new File(project, "cry.wav").getPath(), detail.peddlingInfos.get(0).getFilePath());
    }

    /** Job 40: a member exports both separated tracks (vocals and accompaniment) from the separation result screen, where each wave scrolls to its end. */
    @Test
    public void separatedTracksAreExported() throws Exception {
        member();
        ArrayList<AudioBean> parts = new ArrayList<>();
        for (String name : new String[] {"song_人声.wav", "song_伴奏.wav"}) {
            parts.add(bean(tone(440, 1, name)));
            ShadowMediaMetadataRetriever.addMetadata(parts.get(parts.size() - 1).getFilePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        }
        Intent intent = new Intent(app, AudioSeparationActivity.class).putExtra("contacts_bean", parts);
        AudioSeparationActivity screen = Robolectric.buildActivity(AudioSeparationActivity.class, intent).setup().get();
        android.view.ViewGroup accompRow = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(R.id.accomp_scroll_layout)).getChildAt(0);
        assertEquals(accompRow.getChildAt(0).getLayoutParams().width, accompRow.getChildAt(accompRow.getChildCount() - 1).getLayoutParams().width);   // half-screen spacers on both sides
        screen.findViewById(R.id.top_right_change).performClick();
        await(() -> new File(AudioPathUtils.MUSIC_EXPORT_DIR, "song_人声.wav").exists() && new File(AudioPathUtils.MUSIC_EXPORT_DIR, "song_伴奏.wav").exists());
    }

    /** Job 40: the stems the separation engine leaves in the recordings folder reach its result screen as recordings of those files. */
    @Test
    public void separationResultsAreTheEnginesFiles() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        unnamed.SeparationChoosePopWindow popup = new unnamed.SeparationChoosePopWindow();
        popup.audio = bean(tone(440, 4, "song.wav"));
        popup.initPopWindow(host);
        ArrayList<com.huawei.hms.audioeditor.sdk.bean.SeparationBean> stems = new ArrayList<>();
        new File(AudioPathUtils.getAppFilesDir()).mkdirs();
        for (String instrument : new String[] {"vocals", "accomp"}) {
            com.huawei.hms.audioeditor.sdk.bean.SeparationBean stem = new com.huawei.hms.audioeditor.sdk.bean.SeparationBean();
            stem.setInstrument(instrument);
            stem.setOutAudioPath(AudioPathUtils.getAppFilesDir() + "song-" + instrument + ".wav");
            java.nio.file.Files.copy(new File(popup.audio.getFilePath()).toPath(), new File(stem.getOutAudioPath()).toPath());
            stems.add(stem);
        }
        unnamed.ValueWrapper name = new unnamed.ValueWrapper();
        name.value = "song";
        new unnamed.TaskDispatcher(popup, 16, name, false).onFinish(stems);   // as the popup hands it to the engine
        ArrayList<?> results = (ArrayList<?>) shadowOf(host).getNextStartedActivity().getSerializableExtra("contacts_bean");
        assertEquals(2, results.size());
        for (Object result : results) {
            assertTrue(new File(((AudioBean) result).getFilePath()).isFile());
        }
    }

    /** Job 40: a separation that fails (no engine model can be had here) stops at the failure toast; no empty result screen opens. */
    @Test
    public void failedSeparationStopsAtTheToast() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        unnamed.SeparationChoosePopWindow popup = new unnamed.SeparationChoosePopWindow();
        popup.audio = bean(decodable(440, 4, "song.wav"));
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=4", "-ar", "44100", "-ac", "2", popup.audio.getFilePath());
        popup.initPopWindow(host);
        popup.extractButton.performClick();
        assertTrue(popup.extracting);
        await(() -> !popup.extracting);   // the failure resets the extract button
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));   // the app's toasts show one after another
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.toast_separation_fail2, 2014)));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A member, as the login stores the server's user. */
    public static void member() {
        User user = new User();
        user.setId("7");
        user.setVipStatus("4");
        VipInfo vip = new VipInfo();
        vip.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        user.setVipInfo(vip);
        AppConfigHolder.defaultConfig.saveUser(user);
        AppConfig.setUserLogin(true);
    }

    void confirmName(String name) {
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_input)).setText(name);
        dialog.findViewById(R.id.dialog_edit_sure).performClick();
        idle();
    }

    Intent runService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(AudioTaskService.class, started).create().get().onHandleIntent(started);
        return started;
    }

    static Audio decoded(String name, int millis) {
        Audio audio = new Audio();
        audio.setPath(AudioPathUtils.getEditTempDir() + name);
        audio.setSampleRate(44100);
        audio.setChannel(2);
        audio.setBitNum(16);
        audio.setTimeMillis(millis);
        return audio;
    }

    static AudioBean saved(String title) {
        return LitePal.where("title = ?", title).find(AudioBean.class).get(0);
    }

    static AudioBean bean(String path) {
        AudioBean bean = new AudioBean();
        bean.setFilePath(path);
        bean.setTitle(new File(path).getName().replaceAll("\\.[^.]*$", ""));
        bean.setType(path.substring(path.lastIndexOf('.') + 1));
        return bean;
    }

    /** The mean volume in dB, as ffmpeg's volumedetect measures it. */
    static double volume(String path, String... fromAndLength) throws Exception {
        String from = fromAndLength.length > 0 ? fromAndLength[0] : "0", length = fromAndLength.length > 0 ? fromAndLength[1] : "3600";
        Process p = new ProcessBuilder("ffmpeg", "-ss", from, "-t", length, "-i", path, "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(out);
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }

    /** Zero crossings in the first second of a channel of a stereo file. */
    static int crossings(String path, int channel) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-t", "1", "-f", "s16le", "-ac", "2", "-ar", "44100", "-").start();
        java.nio.ShortBuffer pcm = java.nio.ByteBuffer.wrap(p.getInputStream().readAllBytes()).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int count = 0;
        for (int i = channel + 2; i < pcm.limit(); i += 2) {
            count += (pcm.get(i - 2) < 0) != (pcm.get(i) < 0) ? 1 : 0;
        }
        return count;
    }

    Music music(String path, long millis) {
        return new Music(new File(path).getName(), path, "", "", new File(path).length(), millis, 0);
    }

    /** A file the phone's decoder reads as a 44.1 kHz stereo tone (the test stands in for the device's extractor and codec). */
    String decodable(int hz, int seconds, String name) throws Exception {
        File file = dir.newFile(name);
        java.nio.ByteBuffer pcm = java.nio.ByteBuffer.allocate(44100 * 4 * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; pcm.hasRemaining(); i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * hz * i / 44100.0));
            pcm.putShort(s).putShort(s);
        }
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, pcm.array());
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        return file.getPath();
    }

    static void ffmpeg(String... args) throws Exception {
        java.util.List<String> command = new ArrayList<>(java.util.Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(java.util.Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    String tone(int hz, int seconds, String name) throws Exception {
        String out = new File(dir.getRoot(), name).getPath();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=" + hz + ":d=" + seconds, "-ar", "44100", "-ac", "2", out).inheritIO().start();
        assertEquals(0, p.waitFor());
        return out;
    }

    public static double duration(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line = r.readLine();
            p.waitFor();
            return Double.parseDouble(line.trim());
        }
    }

    /** A new process's event bus: screens earlier tests left open stay subscribed to the old one (event 111 ran an earlier test's conversion too), and its main-thread poster may wait for a message an earlier test's looper dropped. */
    static void newEventBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in time");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A project folder holding one recording, opened in its detail screen once its list is loaded. */
    PeddlingDetailActivity projectWithARecording() throws Exception {
        File project = new File(AudioPathUtils.getPeddlingDir(), "fair");
        project.mkdirs();
        java.nio.file.Files.copy(new File(tone(440, 2, "cry.wav")).toPath(), new File(project, "cry.wav").toPath());
        Intent intent = new Intent(app, PeddlingDetailActivity.class).putExtra("video_path", project.getPath()).putExtra("act_type", "fair");
        PeddlingDetailActivity detail = Robolectric.buildActivity(PeddlingDetailActivity.class, intent).setup().get();
        await(() -> !detail.peddlingInfos.isEmpty());
        return detail;
    }

    /** Job 46: the detail screen reloads a project that already lists a recording (event 71, posted when one is added) and lays its rows out again. */
    @Test
    public void listedProjectReloads() throws Exception {
        PeddlingDetailActivity detail = projectWithARecording();
        EventBus.getDefault().post(new EventMessage(71));
        await(() -> detail.loadStatusLayout.getVisibility() == android.view.View.GONE);
        idle();   // the list is laid out again
        assertEquals(1, detail.peddlingList.getChildCount());
    }

    /** Job 46: the recordings picked in a project's edit mode and deleted leave its list. */
    @Test
    public void pickedRecordingsDeletedLeaveTheList() throws Exception {
        PeddlingDetailActivity detail = projectWithARecording();
        detail.findViewById(R.id.top_right_text_two).performClick();   // edit mode
        detail.topRightChange.performClick();   // pick all
        detail.findViewById(R.id.peddling_del).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        await(() -> app.getString(R.string.audio_del_all).contentEquals(detail.topRightChange.getText()));   // the delete task is done
        assertTrue(detail.peddlingInfos.isEmpty());
    }

    /** Job 46: a new project, opened in its detail screen and left before anything is added, stays in the project list. */
    @Test
    public void newProjectLeftEmptyIsKept() {
        File project = new File(AudioPathUtils.getPeddlingDir(), "stall");
        project.mkdirs();
        Intent intent = new Intent(app, PeddlingDetailActivity.class).putExtra("video_path", project.getPath()).putExtra("act_type", "stall");
        org.robolectric.android.controller.ActivityController<PeddlingDetailActivity> detail = Robolectric.buildActivity(PeddlingDetailActivity.class, intent).setup();
        await(() -> detail.get().loadStatusLayout.getVisibility() == android.view.View.GONE);
        detail.pause().stop().destroy();
        assertTrue(project.isDirectory());
    }
}

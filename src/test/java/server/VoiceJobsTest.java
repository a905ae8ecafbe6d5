package server;

import static server.ApiJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.briretra.audiorecord.StartTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.databinding.ActivityCloneAudioBinding;
import com.briretra.audiorecord.databinding.ActivityCloneRecordBinding;
import com.briretra.audiorecord.databinding.ActivityCloneResultBinding;
import com.briretra.audiorecord.databinding.ActivityCloneUploadBinding;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.jobs.EditJobsTest;
import com.briretra.audiorecord.jobs.RecordingJobsTest;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.alibaba.dashscope.utils.Constants;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConfigHolder;
import unnamed.ClonePopWindow;
import unnamed.AudioPathUtils;
import unnamed.RetrofitProvider;

/** The voice jobs that go through the server (jobs 44, 45, 49), from their screens. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    final ApiServer server = new ApiServer();
    final String base = System.getProperty("api.base", "");
    final String speechService = Constants.baseWebsocketApiUrl;
    Application app;
    String id;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        ((MyApplication) app).initSdks();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);   // a crash fails the test instead of ending the JVM
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
        // DashScope's settings (DASHSCOPE_WEBSOCKET_BASE_URL, DASHSCOPE_API_KEY) point its SDK at the server's speech service
        Constants.baseWebsocketApiUrl = "ws://localhost:" + server.speech.socket.getLocalPort() + "/api-ws/v1/inference/";
        Constants.apiKey = "none";
        Map<String, String> p = new HashMap<>();
        p.put("key", Base64Util.encodeStr("13800138111"));
        Object reply = ((Map<?, ?>) server.api("Member/login", p, "")).get("data");
        AppConfigHolder.defaultConfig.saveUser(new Gson().fromJson(ApiServer.json(reply), User.class));
        AppConfig.setUserLogin(true);
        id = AppConfigHolder.defaultConfig.getUserId();
    }

    @After
    public void stop() {
        server.stop();
        System.setProperty("api.base", base);
        Constants.baseWebsocketApiUrl = speechService;
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    /** Job 44: an uploaded voice sample (WAV) goes up in blocks and is submitted as a clone, paid in coins. */
    @Test
    public void uploadedSampleBecomesACloneVoice() throws Exception {
        server.grantCoins(id, 30);
        String sample = new File(dir.getRoot(), "sample.wav").getPath();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=6", sample).inheritIO().start().waitFor());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sample), new ShadowMediaPlayer.MediaInfo(6000, 0));   // the phone's player
        Intent intent = new Intent(app, CloneUploadActivity.class).putExtra("audio_bean", sample);
        CloneUploadActivity screen = Robolectric.buildActivity(CloneUploadActivity.class, intent).setup().get();
        await(() -> server.voices.values().stream().anyMatch(v -> !"".equals(v.get("voice_id"))));
        Map<String, Object> voice = server.voices.values().iterator().next();
        assertEquals(new File(sample).length(), server.objects.get(voice.get("qn_key")).length);
        assertEquals(10, server.users.get(id).get("currency"));
        await(() -> ((ActivityCloneUploadBinding) screen.getBinding()).tvProgress.getText().toString().endsWith("100%"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(CloneResultActivity.class.getName(), result.getComponent().getClassName());
        // the result screen's Chinese preview runs its listening animation while it is made
        CloneResultActivity resultScreen = Robolectric.buildActivity(CloneResultActivity.class, result).setup().get();
        ActivityCloneResultBinding view = (ActivityCloneResultBinding) resultScreen.getBinding();
        view.mPlayZh.performClick();
        assertTrue(((AnimationDrawable) view.mAnimZhView.getBackground()).isRunning());
    }

    /**
     * Job 45: reading text in a clone voice asks first for the user's own voice; the consent recorded on the
     * recording screen goes up to the server, which authorises the voice, and the cost pop-up shows the server's balance;
     * paying takes the coins the pop-up announces, and the reading is spoken (the server's speech service) into a
     * recording: the recordings list, after the refresh the reading posts, holds its row, and a touch plays it.
     */
    @Test
    public void cloneVoiceReadingAsksForTheOwnersVoiceFirst() throws Exception {
        server.grantCoins(id, 20);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingJobsTest.microphoneTone();
        Intent intent = new Intent(app, CloneAudioActivity.class).putExtra("music_type_id", "v1").putExtra("home_come_edit_type", "2");
        ActivityController<CloneAudioActivity> controller = Robolectric.buildActivity(CloneAudioActivity.class, intent).setup();
        CloneAudioActivity screen = controller.get();
        ActivityCloneAudioBinding view = (ActivityCloneAudioBinding) screen.getBinding();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LocalListFragment list = LocalListFragment.newInstance(false, 0, -1);   // the recordings list, open behind
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> view.mCloneCoin.getText().toString().equals("剩余录音币：20个 >"));
        view.mCloneExample.performClick();
        idle();
        view.mApply.performClick();
        assertTrue(screen.authDialog.isShowing());
        screen.authDialog.retryButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CloneRecordActivity.class.getName(), next.getComponent().getClassName());
        controller.pause();
        CloneRecordActivity record = Robolectric.buildActivity(CloneRecordActivity.class, next).setup().get();
        View button = ((ActivityCloneRecordBinding) record.getBinding()).mRecordStart;
        touch(button);   // starts the consent recording
        Thread.sleep(1500);
        touch(button);   // ends it: it goes up
        await(() -> server.users.get(id).containsKey("clone_consent"));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return record.isFinishing();
        });
        controller.resume();
        await(screen::isAuthorized);
        Thread.sleep(510);   // the apply button's anti-shake
        view.mApply.performClick();
        assertTrue(screen.getCoinPopWindow().isShow());
        String info = screen.getCoinPopWindow().infoText.getText().toString();
        assertTrue(info, info.endsWith("当前剩余20个录音币"));
        // paying charges the coins announced for the text's length
        int announced = Integer.parseInt(info.replaceAll("(?s).*需消耗(\\d+)个.*", "$1"));
        touch(screen.getCoinPopWindow().confirmButton);
        await(() -> { idle(); return screen.bottomDialog != null; });
        assertTrue(screen.bottomDialog.paySuccess);
        assertEquals(20 - announced, server.users.get(id).get("currency"));
        int length = view.mCloneInput.getText().toString().length();
        touch(screen.bottomDialog.resultButton);
        await(() -> { idle(); return screen.isFinishing(); });
        await(() -> list.mAdapterList.size() == 1);
        String reading = list.mAdapterList.get(0).getFilePath();
        double seconds = EditJobsTest.duration(reading);   // espeak-ng speaks about 3 Chinese characters a second
        assertTrue(seconds + " s for " + length + " characters", seconds > length / 4.0 && seconds < length / 2.0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(reading), new ShadowMediaPlayer.MediaInfo((int) (seconds * 1000), 0));
        touch(((AudioAdapter.AudioViewHolder) list.mRecylerView.findViewHolderForAdapterPosition(0)).otherPlayLayout);   // the row's play button
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the row opens, then plays
        MediaPlayer player = list.mAudioAdapter.audioPlayer.player;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(reading), shadowOf(player).getDataSource());
        host.pause().stop().destroy();   // off the event bus
    }

    /** Job 44: a voice tapped in the clone pop-up is spoken (the server's speech service) and its preview plays. */
    @Test
    public void clonePopupVoicePreviewPlays() throws Exception {
        ClonePopWindow pop = clonePopup();
        String preview = AudioPathUtils.getVoiceCloneDir() + "v1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview), new ShadowMediaPlayer.MediaInfo(10000, 0));
        touch(((android.view.ViewGroup) pop.contentView.findViewById(R.id.clone_list)).getChildAt(1));   // the voice, after the start tile
        await(() -> { idle(); return pop.cloneTask.isPlaying(); });
        pop.cloneTask.pauseAndStopTimers();
        double seconds = EditJobsTest.duration(preview);
        assertTrue(seconds + " s", seconds > pop.introText.length() / 4.0 && seconds < pop.introText.length() / 2.0);
    }

    /** Job 44: in the clone pop-up's voice manager, "管理" enters manage mode: the start tile goes, rename and delete show. */
    @Test
    public void clonePopupManageModeOffersRenameAndDelete() {
        ClonePopWindow pop = clonePopup();
        View rename = pop.contentView.findViewById(R.id.rename_tv);
        assertFalse(rename.isShown());
        await(() -> ((android.widget.ImageView) pop.contentView.findViewById(R.id.clone_top_view)).getDrawable() != null);   // the top picture (Glide)
        touch(pop.manageView);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // the list lays out its rows again
        assertEquals("完成", pop.manageView.getText().toString());
        assertTrue(rename.isShown() && pop.contentView.findViewById(R.id.delete_tv).isShown());
        touch(((android.view.ViewGroup) pop.contentView.findViewById(R.id.clone_list)).getChildAt(0));   // the voice
        idle();
        touch(rename);
        idle();
        assertTrue(pop.renameDialog.isShowing());
        assertEquals(1, pop.voiceAdapter.getData().size());
    }

    /** Job 49: opening audio to text asks the server for the user's minutes; a user with none gets the charge tip. */
    @Test
    public void audioToTextAsksForMinutesFirst() throws Exception {
        String memo = new File(dir.getRoot(), "memo.mp3").getPath();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=3", memo).inheritIO().start().waitFor());
        AudioBean bean = new AudioBean();
        bean.setFilePath(memo);
        bean.setTitle("memo");
        bean.setTranslate("0");
        bean.setTime_length("3000");
        Intent intent = new Intent(app, AudioToTextActivity.class).putExtra("audio_bean", bean).putExtra("window_type", "1");
        AudioToTextActivity screen = Robolectric.buildActivity(AudioToTextActivity.class, intent).setup().get();
        await(() -> screen.convertTipDialog != null && screen.convertTipDialog.isShowing());
        assertEquals(false, screen.isPayUser);
    }

    /** Job 49, result screen: a transcribed recording shows its text, and playing it to the end resets the play controls. */
    @Test
    public void transcriptShownAndItsRecordingPlaysToTheEnd() throws Exception {
        File text = dir.newFile("memo.txt");
        java.nio.file.Files.write(text.toPath(), "今天开会".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AudioBean bean = new AudioBean();
        bean.setFilePath(dir.newFile("memo.mp3").getPath());
        bean.setTranslate("1");
        bean.setTranslateFilePath(text.getPath());
        bean.setTime_length("1000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.getFilePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(app, AudioToTextActivity.class).putExtra("audio_bean", bean).putExtra("window_type", "1");
        AudioToTextActivity screen = Robolectric.buildActivity(AudioToTextActivity.class, intent).setup().get();
        assertEquals("今天开会", screen.contentText.getText().toString());
        screen.playButton.performClick();
        assertTrue(screen.isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(false, screen.isPlaying);
    }

    /** Job 49, result screen: a cloud AAC recording with no copy on the phone is downloaded when played, and the download plays. */
    @Test
    public void cloudAacRecordingPlaysOnceDownloaded() throws Exception {
        String aac = new File(dir.getRoot(), "memo.aac").getPath();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=1", aac).inheritIO().start().waitFor());
        server.objects.put("audio/a49.aac", java.nio.file.Files.readAllBytes(new File(aac).toPath()));
        String temp = AudioPathUtils.getAppFilesDir() + "Tempplay/a49.aac";
        new File(temp).delete();   // a copy from an earlier run would be played without a download
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(temp), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioBean bean = new AudioBean();
        bean.setAudio_id("a49");
        bean.setType("AAC");
        bean.setAudioUrl(System.getProperty("api.base").replace("/api/", "/files/") + "audio/a49.aac");
        bean.setTranslate("1");
        bean.setTime_length("1000");
        Intent intent = new Intent(app, AudioToTextActivity.class).putExtra("audio_bean", bean).putExtra("window_type", "2");
        AudioToTextActivity screen = Robolectric.buildActivity(AudioToTextActivity.class, intent).setup().get();
        screen.playButton.performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));   // the download's progress is checked every 200 ms
            return screen.audioPlayer.isPlaying();
        });
        assertEquals(DataSource.toDataSource(temp), shadowOf(screen.audioPlayer.player).getDataSource());
    }

    /** Job 49: an English recording, transcribed from the screen by a user with coins and no minutes (not VIP), shows
     *  its words (pocketsphinx on the server) and costs the server's coins for its started minute. */
    @Test
    public void englishRecordingTranscribedForCoins() throws Exception {
        server.grantCoins(id, 5);
        String wav = new File(dir.getRoot(), "memo.wav").getPath(), memo = new File(dir.getRoot(), "memo.mp3").getPath();
        assertEquals(0, new ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "120", "-w", wav, "one two three four five").inheritIO().start().waitFor());
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-i", wav, memo).inheritIO().start().waitFor());
        AudioBean bean = new AudioBean();
        bean.setFilePath(memo);
        bean.setTitle("memo");
        bean.setTranslate("0");
        bean.setTime_length("3000");
        bean.setSize(String.valueOf(new File(memo).length()));
        Intent intent = new Intent(app, AudioToTextActivity.class).putExtra("audio_bean", bean).putExtra("window_type", "1").putExtra("home_come_type", 2);
        AudioToTextActivity screen = Robolectric.buildActivity(AudioToTextActivity.class, intent).setup().get();
        await(() -> screen.convertTipDialog != null && screen.convertTipDialog.isShowing());
        assertTrue(screen.isPayUser);
        touch(screen.convertTipDialog.cutoffLabel);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));   // the screen asks again every 5 s
            return screen.contentText.getText().length() > 0;
        });
        String text = screen.contentText.getText().toString();
        assertTrue(text, java.util.Arrays.stream("one two three four five".split(" ")).anyMatch(w -> (" " + text + " ").contains(" " + w + " ")));
        assertEquals(4, server.users.get(id).get("currency"));
    }

    /** The home page's clone pop-up with one voice of the user's. */
    static ClonePopWindow clonePopup() {
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        SPUtils.put("agree_clone", Boolean.TRUE);
        AppConfigHolder.defaultConfig.sharedAudios = new java.util.ArrayList<>(java.util.List.of(new VoiceInfo("v1", "my voice", "", "2", false)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment.startClone(main.homeFragment);
        idle();
        return main.homeFragment.voicePopWindow;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.briretra.audiorecord.jobs;

import static com.briretra.audiorecord.jobs.EditJobsTest.await;
import static com.briretra.audiorecord.jobs.EditJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.StartTest;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.SpeedSeekBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelberix.change.VoiceTools;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConfigHolder;
import unnamed.AudioUtil;
import unnamed.AudioPathUtils;
import unnamed.RecordUtils;

/** Jobs whose tests were missing (main tabs, recordings list and calendar, voice and speed tools), through their screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    Application app;
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void agreedUser() {
        app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        ((MyApplication) app).initSdks();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);   // a failure is reported, not the test JVM ended by the app's crash handler
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
        AppConfigHolder.defaultConfig.discoverData = null;
        AppConfigHolder.defaultConfig.recentAudios = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));   // the phone's player (the voice preview)
    }

    /** Ends the screens a test opened, so their tasks, event subscriptions and listed recordings don't reach the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        idle();
        AppConfigHolder.defaultConfig.recentAudios = null;   // the lists' recordings stay in this test
        AppConfigHolder.defaultConfig.localList = null;
    }

    <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen.get();
    }

    /** Job 7: the Mine tab shows the member's coin balance; a discover row of the server's config opens its web page. */
    @Test
    public void mineTabShowsTheUserAndItsDiscoverRowOpensTheWebPage() {
        AppConfigHolder.defaultConfig.discoverData = new Gson().fromJson(
                "{\"ads_control\":{},\"discover_new\":[{\"title\":\"漫画\",\"url\":\"http://localhost/comics\",\"status\":1}]}", DiscoverData.class);
        EditJobsTest.member();
        AppConfigHolder.defaultConfig.coinBalance = 12;
        MainActivity main = open(MainActivity.class, null);
        StartTest.touch(main.navigationBar.findViewById(R.id.four_view2));
        MineFragment mine = main.mineFragment;
        assertEquals(app.getString(R.string.fragment_dic_yue, 12), mine.coinCountText.getText().toString());
        StartTest.touch(mine.contactLayout);   // "contact us": the service dialog
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = mine.discoverList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        shadowOf(app).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals("http://localhost/comics", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** Jobs 52 and 58: a saved recording is listed on the Recordings tab; its calendar marks the day and lists it. */
    @Test
    public void recordingsTabListsTheRecordingAndTheCalendarMarksItsDay() throws Exception {
        File dir = new File(AudioPathUtils.getLocalAudioDir());
        dir.mkdirs();
        File wav = new File(dir, "meeting.wav");
        Files.write(wav.toPath(), new byte[44 + 8820]);
        RecordUtils.createRecordAudioBean(wav, wav.getPath(), "", "", false);   // as a finished recording is saved
        MainActivity main = open(MainActivity.class, null);
        main.navigationBar.findViewById(R.id.second_layout).performClick();
        await(() -> main.audioListFragment.localFragment != null && !main.audioListFragment.localFragment.mAdapterList.isEmpty());
        AudioBean listed = main.audioListFragment.localFragment.mAdapterList.get(0);
        assertEquals("meeting", listed.getTitle());

        shadowOf(app).clearNextStartedActivities();
        main.audioListFragment.calendarButton.performClick();
        RecordCalendarActivity calendar = open(RecordCalendarActivity.class, shadowOf(app).getNextStartedActivity());
        String today = TimeUtils.dataToString(calendar.curYear, calendar.curMonth, calendar.curDay);
        await(() -> calendar.calendarView.delegate.schemeDatesMap != null && calendar.calendarView.delegate.schemeDatesMap.containsKey(today));
        android.graphics.Rect grid = new android.graphics.Rect();
        assertTrue(calendar.calendarView.monthPager.getGlobalVisibleRect(grid) && grid.height() > 100);   // the month grid is on the screen
        CalendarLocalFragment day = calendar.calendarFragment.localFragment;
        await(() -> day.mAdapter != null && day.mAdapter.getData().size() == 1);
        assertEquals(listed.getFilePath(), ((AudioBean) day.mAdapter.getData().get(0)).getFilePath());
    }

    /** Jobs 52/53: the Recordings tab's add button opens its menu; its "batch manage" item opens the manage screen. */
    @Test
    public void recordingsAddMenuOpensTheManageScreen() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        Thread.sleep(510);   // the tab's anti-shake window (real time), which outlives a test that tapped it
        StartTest.touch(main.navigationBar.findViewById(R.id.second_view2));
        StartTest.touch(main.audioListFragment.mainTopSettingView);   // the add button
        shadowOf(app).clearNextStartedActivities();
        StartTest.touch(main.audioListFragment.managerText);
        assertEquals(com.briretra.audiorecord.mvp.ui.activity.AudioManageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 52: the Recordings page's tab labels read dark on its white page, and a finger on the cloud tab shows the cloud list. */
    @Test
    public void recordingsTabsShowTheirPages() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        Thread.sleep(510);   // the tab's anti-shake window (real time), which outlives a test that tapped it
        StartTest.touch(main.navigationBar.findViewById(R.id.second_view2));
        com.flyco.tablayout.SlidingTabLayout tabs = main.audioListFragment.tabLayout;
        StartTest.touch((android.view.View) tabs.getTitleView(1).getParent());
        assertEquals(1, main.audioListFragment.viewPager.getCurrentItem());
        for (int tab = 0; tab < 3; tab++) assertTrue(android.graphics.Color.luminance(tabs.getTitleView(tab).getCurrentTextColor()) < 0.5f);
    }

    /** Job 52's defrost: tapping a frozen cloud recording opens the paid defrost screen. */
    @Test
    public void frozenCloudRecordingOpensTheDefrostScreen() {
        MainActivity main = open(MainActivity.class, null);
        main.navigationBar.findViewById(R.id.second_layout).performClick();
        idle();
        com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment cloud = main.audioListFragment.serverFragment;
        cloud.audioList.add(new AudioBean());
        shadowOf(app).clearNextStartedActivities();
        cloud.adapter.itemListener.onUnplayableItemClick(0);
        Intent defrost = shadowOf(app).getNextStartedActivity();
        assertEquals(com.briretra.audiorecord.mvp.ui.activity.AppPayActivity.class.getName(), defrost.getComponent().getClassName());
        open(com.briretra.audiorecord.mvp.ui.activity.AppPayActivity.class, defrost);
        idle();
    }

    /** Job 41: the editor's voice tool ("shock" voice) saves the recording in that voice and reopens the editor with it. */
    @Test
    public void voiceChangeInTheEditorSavesTheNewVoice() throws Exception {
        AudioClipActivity editor = editor(recording("voice", 2), 9);
        FmodChangeFragment voice = editor.speedFragment;
        BaseQuickAdapter voices = (BaseQuickAdapter) voice.contentList.getAdapter();
        voices.getOnItemClickListener().onItemClick(voices, voice.contentList, 3);
        await(VoiceTools::isPlaying);   // the chosen voice's preview, heard to its end
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        editor.findViewById(R.id.top_right_view).performClick();
        AudioBean changed = reopened();
        assertTrue(EditJobsTest.duration(changed.getFilePath()) >= 1.9);   // the whole recording, its echo may run on
        assertTrue(EditJobsTest.volume(changed.getFilePath()) != EditJobsTest.volume(editor.audioBean.getFilePath()));
    }

    /** Job 42: the editor's speed tool at 2x saves a copy half as long. */
    @Test
    public void speedChangeInTheEditorSavesAFasterCopy() throws Exception {
        AudioClipActivity editor = editor(recording("speech", 4), 8);
        SpeedSeekBar bar = editor.speedFragment.speedSeekBar;   // dragged to its right end: 2.0x
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1] * bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        }
        assertEquals(10, bar.getProgress());
        editor.findViewById(R.id.top_right_view).performClick();
        assertEquals(2.0, EditJobsTest.duration(reopened().getFilePath()), 0.1);
    }

    /** Job 27's export rule: a guest's edited recording goes to the unlock screen, an unedited one gets the VIP offer. */
    @Test
    public void exportGateSendsAGuestToUnlockOrVip() {
        androidx.fragment.app.FragmentActivity host = open(androidx.fragment.app.FragmentActivity.class, null);
        LocalListFragment list = LocalListFragment.newInstance(false, 8, -1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AudioBean edited = new AudioBean();
        edited.setHasEdit(true);
        list.realCheckoutFile(edited, 0);   // the row menu's export
        Intent unlock = shadowOf(host).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("2", unlock.getStringExtra("act_type"));
        list.realCheckoutFile(new AudioBean(), 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /** The editor as a recording's row opens it (AudioUtil.startAudioEditor) with the home tool type, once loaded. */
    AudioClipActivity editor(AudioBean recording, int tool) {
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AudioUtil.startAudioEditor(list, recording, 0, tool);
        AudioClipActivity editor = open(AudioClipActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> editor.speedFragment != null && editor.speedFragment.isResumed());
        return editor;
    }

    /** The recording the editor reopens with once the tool's file is saved. */
    AudioBean reopened() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return (AudioBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("audio_bean");
    }

    /** A saved 44.1 kHz stereo WAV tone; the phone's extractor and decoder read its PCM (the test stands in for them). */
    AudioBean recording(String title, int seconds) throws Exception {
        File wav = new File(AudioPathUtils.getLocalAudioDir(), title + ".wav");
        wav.getParentFile().mkdirs();
        EditJobsTest.ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-ar", "44100", "-ac", "2", wav.getPath());
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", wav.getPath(), "-f", "s16le", "-").start();
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(wav.getPath()), format, p.getInputStream().readAllBytes());
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        AudioBean bean = RecordUtils.createRecordAudioBean(wav, wav.getPath(), "", "", false);
        bean.setTime_length(String.valueOf(seconds * 1000));
        return bean;
    }
}

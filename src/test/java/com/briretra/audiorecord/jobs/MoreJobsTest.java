package com.briretra.audiorecord.jobs;

import static com.briretra.audiorecord.jobs.EditJobsTest.await;
import static com.briretra.audiorecord.jobs.EditJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfigHolder;
import unnamed.FileUtils2;
import unnamed.RecordUtils;

/** Jobs whose tests were missing (main tabs, recordings list and calendar, voice and speed tools), through their screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    Application app;

    @Before
    public void agreedUser() {
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
        AppConfigHolder.defaultConfig.discoverData = null;
        AppConfigHolder.defaultConfig.recentAudios = null;
    }

    /** Job 7: the Mine tab shows the member's coin balance; a discover row of the server's config opens its web page. */
    @Test
    public void mineTabShowsTheUserAndItsDiscoverRowOpensTheWebPage() {
        AppConfigHolder.defaultConfig.discoverData = new Gson().fromJson(
                "{\"ads_control\":{},\"discover_new\":[{\"title\":\"漫画\",\"url\":\"http://localhost/comics\",\"status\":1}]}", DiscoverData.class);
        EditJobsTest.member();
        AppConfigHolder.defaultConfig.coinBalance = 12;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationBar.findViewById(R.id.four_layout).performClick();
        idle();
        MineFragment mine = main.mineFragment;
        assertEquals(app.getString(R.string.fragment_dic_yue, 12), mine.coinCountText.getText().toString());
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
        File dir = new File(FileUtils2.getLocalAudioDir());
        dir.mkdirs();
        File wav = new File(dir, "meeting.wav");
        Files.write(wav.toPath(), new byte[44 + 8820]);
        RecordUtils.createRecordAudioBean(wav, wav.getPath(), "", "", false);   // as a finished recording is saved
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationBar.findViewById(R.id.second_layout).performClick();
        await(() -> main.audioListFragment.localFragment != null && !main.audioListFragment.localFragment.mAdapterList.isEmpty());
        AudioBean listed = main.audioListFragment.localFragment.mAdapterList.get(0);
        assertEquals("meeting", listed.getTitle());

        shadowOf(app).clearNextStartedActivities();
        main.audioListFragment.calendarButton.performClick();
        RecordCalendarActivity calendar = Robolectric.buildActivity(RecordCalendarActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String today = TimeUtils.dataToString(calendar.curYear, calendar.curMonth, calendar.curDay);
        await(() -> calendar.calendarView.b_3.i0 != null && calendar.calendarView.b_3.i0.containsKey(today));
        CalendarLocalFragment day = calendar.calendarFragment.localFragment;
        await(() -> day.mAdapter != null && day.mAdapter.getData().size() == 1);
        assertEquals(listed.getFilePath(), ((AudioBean) day.mAdapter.getData().get(0)).getFilePath());
    }
}

package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiJobsTest.await;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.adapter.DisBannerAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.DiscoverFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfigHolder;
import unnamed.AudioPathUtils;
import unnamed.RecordUtils;
import unnamed.RetrofitProvider;

/** Server-backed jobs whose tests were missing: the local list's cloud backup and the Discover tab's web pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreApiJobsTest {
    final ApiServer server = new ApiServer();
    final String base = System.getProperty("api.base", "");

    @Before
    public void start() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).initSdks();
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
        AppConfigHolder.defaultConfig.discoverData = null;
        for (int i = 0; i < 20; i++) com.briretra.audiorecord.utils.nodoubleclick.AntiShake.check(new Object());   // the click guard forgets earlier tests' taps
    }

    @After
    public void stop() {
        server.stop();
        System.setProperty("api.base", base);
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    /** Job 54: a recording's upload from the local list goes to the cloud, and the recording keeps the cloud id. */
    @Test
    public void localRecordingIsBackedUpToTheCloud() throws Exception {
        String id = login("13800138020");
        File dir = new File(AudioPathUtils.getLocalAudioDir());
        dir.mkdirs();
        File wav = new File(dir, "backup.wav");
        byte[] data = new byte[200_000];
        new Random(3).nextBytes(data);
        Files.write(wav.toPath(), data);
        AudioBean recording = RecordUtils.createRecordAudioBean(wav, wav.getPath(), "", "", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalListFragment list = LocalListFragment.newInstance(false, 8, -1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.checkUpLoadCondition(recording);   // the row menu's upload
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        await(() -> server.audios.values().stream().anyMatch(a -> Boolean.TRUE.equals(a.get("published"))));
        Map<String, Object> cloud = server.audios.values().iterator().next();
        assertEquals(id, cloud.get("member_id"));
        assertArrayEquals(data, server.objects.get((String) cloud.get("qn_key")));
        await(() -> cloud.get("audio_id").equals(LitePal.where("filePath = ?", wav.getPath()).find(AudioBean.class).get(0).getAudio_id()));
        android.app.Dialog done = ShadowDialog.getLatestDialog();   // "upload done"
        android.widget.TextView sure = done.findViewById(R.id.dialog_toast_sure);
        assertEquals("确定", sure.getText().toString());   // its button shows its word
        com.briretra.audiorecord.StartTest.touch(sure);   // and closes it by a finger
        assertFalse(done.isShowing());
    }

    /** Job 76: the Discover tab shows the server's banner, and a tap opens its page in the app's web view. */
    @Test
    public void discoverBannerOpensItsWebPage() {
        server.conf.setProperty("banner.2", "[{\"name\":\"Comics\",\"gourl\":\"http://localhost/comics\",\"type\":1}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationBar.findViewById(R.id.three_layout).performClick();
        DiscoverFragment discover = main.discoverFragment;
        await(() -> discover.bannerItems.size() == 1);
        RecyclerView pages = (RecyclerView) discover.binding.discoverBanner.getViewPager2().getChildAt(0);
        DisBannerAdapter.BannerViewHolder shown = discover.bannerAdapter.onCreateViewHolder(pages, discover.bannerAdapter.getItemViewType(1));
        discover.bannerAdapter.onBindViewHolder(shown, 1);   // the pager shows the first banner
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shown.itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals("http://localhost/comics", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Comics", web.titleView.getText().toString());
    }

    /** Logs a phone number in on the server and keeps the reply's user as the app does after a login. */
    String login(String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("key", Base64Util.encodeStr(phone));
        Object reply = ((Map<?, ?>) server.api("Member/login", p, "")).get("data");
        AppConfigHolder.defaultConfig.saveUser(new Gson().fromJson(ApiServer.json(reply), User.class));
        AppConfig.setUserLogin(true);
        return AppConfigHolder.defaultConfig.getUserId();
    }
}

package server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiJobsTest.await;

import android.content.Intent;
import android.os.Looper;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchAudconvTest {
    final ApiServer server = new ApiServer();
    final String base = System.getProperty("api.base", "");

    @Before
    public void start() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).initSdks();
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    @After
    public void stop() {
        server.stop();
        System.setProperty("api.base", base);
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    @Test
    public void calendarUpload() throws Exception {
        String id = login("13800138021");
        File dir = new File(FileUtils2.getLocalAudioDir());
        dir.mkdirs();
        File wav = new File(dir, "cal.wav");
        byte[] data = new byte[100_000];
        new Random(3).nextBytes(data);
        Files.write(wav.toPath(), data);
        AudioBean recording = RecordUtils.createRecordAudioBean(wav, wav.getPath(), "", "", false);
        ArrayList list = new ArrayList(); list.add(recording);
        AppConfigHolder.defaultConfig.recentAudios = list;
        RecordCalendarActivity calendar = Robolectric.buildActivity(RecordCalendarActivity.class).setup().get();
        CalendarLocalFragment[] day = new CalendarLocalFragment[1];
        await(() -> (day[0] = calendar.calendarFragment.localFragment) != null && day[0].mAdapter != null && day[0].mAdapter.getData().size() == 1);
        new FragmentActionDispatcher(day[0], 1).onUploadCloud(recording, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        await(() -> server.audios.values().stream().anyMatch(a -> Boolean.TRUE.equals(a.get("published"))));
        Map<String, Object> cloud = server.audios.values().iterator().next();
        assertArrayEquals(data, server.objects.get((String) cloud.get("qn_key")));
        await(() -> cloud.get("audio_id").equals(LitePal.where("filePath = ?", wav.getPath()).find(AudioBean.class).get(0).getAudio_id()));
        System.out.println("SCRATCH calendar upload ok");
    }

    String login(String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("key", Base64Util.encodeStr(phone));
        Object reply = ((Map<?, ?>) server.api("Member/login", p, "")).get("data");
        AppConfigHolder.defaultConfig.saveUser(new Gson().fromJson(ApiServer.json(reply), User.class));
        AppConfig.setUserLogin(true);
        return AppConfigHolder.defaultConfig.getUserId();
    }
}

package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.ModifyUserInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.StartTest;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.google.gson.Gson;
import com.briretra.audiorecord.utils.encryption.MD5Utils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfigHolder;
import unnamed.FragmentActionDispatcher;
import unnamed.RetrofitProvider;

/** The app's backend calls, through its own screens and presenters, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {
    final ApiServer server = new ApiServer();
    final String base = System.getProperty("api.base", "");

    @Before
    public void start() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).initSdks();   // as after the privacy agreement
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    @After
    public void stop() {
        // the app's background loads (the main screen's local list) end before the test's database closes
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) break;
            Thread.yield();
        }
        server.stop();
        System.setProperty("api.base", base);   // back to the build's setting (this machine)
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    /** Account: the SMS code the server keeps, the code check, the login that creates the account, a profile edit. */
    @Test
    public void smsCodeLoginCreatesTheAccount() {
        DiscoverData config = new DiscoverData();
        config.setSend_way(1);
        AppConfigHolder.defaultConfig.discoverData = config;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText("13800138000");
        StartTest.touch(login.getCodeButton);   // a finger on each control, through the window
        String key = MD5Utils.getChuangLanKey("13800138000");
        await(() -> server.sentCode("getMsgCode", key) != null);
        login.codeEdit.setText(server.sentCode("getMsgCode", key));
        StartTest.touch(login.dealCheckView);   // the tick itself has a size
        assertFalse(login.getCodeButton.getText().toString().isEmpty() || login.loginButton.getText().toString().isEmpty());
        StartTest.touch(login.loginButton);
        await(login::isFinishing);
        AppConfig app = AppConfigHolder.defaultConfig;
        assertNotNull(app.getUser());
        assertEquals("13800138000", app.getUser().getMobile());
        assertTrue(server.users.containsKey(app.getUser().getId()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("act_type", 1);
        ModifyUserInfoActivity edit = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        edit.inputEdit.setText("Ann");
        StartTest.touch(edit.saveView);
        await(edit::isFinishing);
        assertEquals("Ann", server.users.get(app.getUser().getId()).get("nickname"));
    }

    /** Job 59: an account signing in while the main screen is open shows on its Mine tab; the test number too asks for the agreement first. */
    @Test
    public void signInShowsOnTheMineTab() throws InterruptedException {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText("19900000000");   // the test number signs in without a code
        login.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the toast
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_need_deal)));
        StartTest.touch(login.dealCheckView);
        Thread.sleep(510);   // the login button's anti-shake window (real time)
        login.loginButton.performClick();
        await(login::isFinishing);
        assertEquals(AppConfigHolder.defaultConfig.getUser().getNickname(), mainScreen.get().mineFragment.nicknameText.getText().toString());
        mainScreen.destroy();
    }

    /** Coins and VIP: a coin-charged tool spends coins on the server; coin (Alipay, answered on the coin screen) and VIP purchases stay unpaid and grant nothing. */
    @Test
    public void toolSpendsCoinsAndAPurchaseGrantsNone() {
        AppConfigHolder.defaultConfig.discoverData = null;   // no server config loaded (other tests set one)
        String id = login("13800138001");
        server.grantCoins(id, 10);
        CoinExpendDialogActivity tool = Robolectric.buildActivity(CoinExpendDialogActivity.class).setup().get();
        await(() -> tool.pending);
        assertEquals("2 coins a use", tool.getBinding().tvCostRule.getText().toString());
        StartTest.touch(tool.getBinding().dialogAskSure);
        await(tool::isFinishing);
        assertEquals(8, AppConfigHolder.defaultConfig.coinBalance);
        assertEquals(8, server.users.get(id).get("currency"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.touch(main.navigationBar.findViewById(R.id.four_view2));   // the Mine tab
        CallCoinActivity shop = openedByTouch(main.mineFragment.coinLayout, CallCoinActivity.class);
        await(() -> shop.payTypeList.size() == 2 && shop.payMoneyList.size() == 2);
        shop.payMoneyAdapter.getOnItemClickListener().onItemClick(shop.payMoneyAdapter, null, 1);
        shop.payTypeAdapter.getOnItemClickListener().onItemClick(shop.payTypeAdapter, null, 1);   // Alipay
        android.widget.TextView pay = shop.submitPayButton;
        assertTrue(pay.getText().length() > 0);   // the pay button says what it does
        pay.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pay.getWidth(), pay.getHeight()), true);   // the user's swipe to it
        StartTest.touch(pay);
        await(() -> !server.orders.isEmpty());
        Map<String, Object> order = server.orders.values().iterator().next();
        assertEquals("45.0", order.get("price"));
        assertEquals(false, order.get("paid"));
        String failed = shop.getString(R.string.toast_coin_pay_fail), cancelled = shop.getString(R.string.toast_coin_pay_cancel);
        await(() -> {   // the Alipay sheet's unpaid answer; the app's toasts show one after another
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.showedToast(failed) || ShadowToast.showedToast(cancelled);
        });
        shop.loadUserCoin();
        await(() -> shop.mineCoinCount.getText().toString().contains("8"));
        assertEquals(8, server.users.get(id).get("currency"));
        VipRechargeActivity vip = openedByTouch(main.mineFragment.vipLayout, VipRechargeActivity.class);
        await(() -> vip.vipRootBean != null);
        vip.selectVipOption(vip.vipRootBean.getVipOptionMenu().get(0));
        StartTest.touch(vip.vipSubmitPay);
        await(() -> server.orders.size() == 2);
        assertTrue(server.orders.values().stream().anyMatch(o -> "Pay/vipOrder".equals(o.get("kind")) && "25.0".equals(o.get("price")) && o.get("paid").equals(false)));
        assertEquals("1", server.users.get(id).get("vipStatus"));
    }

    /** Cloud audio: upload from the audio-to-text screen, then the cloud list's list, download, move to private and delete (asked, then reloaded). */
    @Test
    public void cloudAudioUploadListDownloadMoveDelete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        login("13800138002");
        File file = File.createTempFile("memo", ".mp3");
        byte[] data = new byte[300_000];
        new Random(7).nextBytes(data);
        Files.write(file.toPath(), data);
        AudioBean local = new AudioBean();
        local.setFilePath(file.getPath());
        local.setTitle("memo");
        local.setTime_length("3");
        local.setSize(String.valueOf(data.length));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioToTextActivity.class).putExtra("audio_bean", local).putExtra("window_type", "1");
        AudioToTextActivity toText = Robolectric.buildActivity(AudioToTextActivity.class, intent).setup().get();
        toText.uploadAudioFile();
        await(() -> server.audios.values().stream().anyMatch(a -> Boolean.TRUE.equals(a.get("published"))));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServerListFragment list = ServerListFragment.newInstance(1, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.loadData(true);
        await(() -> !list.audioList.isEmpty());
        AudioBean cloud = list.audioList.get(0);
        assertEquals("memo", cloud.getTitle());
        list.adapter.downloadAudio(cloud);
        await(() -> list.adapter.downloadPath != null && new File(list.adapter.downloadPath).length() == data.length);
        assertArrayEquals(data, Files.readAllBytes(new File(list.adapter.downloadPath).toPath()));

        list.requestMoveToPrivate(cloud.getAudio_id());
        await(() -> "1".equals(server.audios.get(cloud.getQn_key()).get("is_private")));
        ServerListFragment folder = ServerListFragment.newInstance(2, false);   // the private folder's cloud list
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, folder).commitNow();
        folder.loadData(true);
        await(() -> !folder.audioList.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the download's 200 ms progress poll ends (its toast would replace the next)
        new FragmentActionDispatcher(folder, 5).onSecondaryAction(folder.audioList.get(0));   // the row menu's delete (job 55) asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的录音吗？", ((TextView) ask.findViewById(R.id.dialog_ask_content)).getText().toString());
        ask.findViewById(R.id.dialog_ask_sure).performClick();
        await(() -> {   // the server's answer: its message (the toast queue shows after 200 ms), and the list reloads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.showedToast("删除成功") && folder.audioList.isEmpty();
        });
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.subList(shown.indexOf(ask), shown.size()).stream().noneMatch(Dialog::isShowing));   // the question and the delete's "loading" closed
        assertTrue(server.audios.isEmpty() && !server.objects.containsKey(cloud.getQn_key()));
    }

    /** Calls: a contact called through the call sheet is recorded on the server and the app dials its call-back
     *  number; the main screen's timer takes 10 coins a minute and ends the call at 0; the record is then listed,
     *  moved to the private folder and deleted. */
    @Test
    public void callPlacedTimedListedMovedAndDeleted() {
        String id = login("13800138004");
        server.grantCoins(id, 10);
        AppConfig.saveSettingPhone(id, "13800138004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("home_come_type", 7);
        ContactsFragment contacts = Robolectric.buildActivity(ContainerActivity.class, open).setup().get().callRecordFragment.mContactsFragment;
        contacts.startCall("13900139000");
        await(() -> contacts.callDialog != null && contacts.callDialog.isShowing());
        assertEquals(10, AppConfigHolder.defaultConfig.coinBalance);
        contacts.callDialog.callListener.onClickSure();
        Intent[] dial = new Intent[1];
        await(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(dial[0].getAction()));
        assertEquals("tel:4000000000", dial[0].getDataString());
        assertEquals("13900139000", server.calls.values().iterator().next().get("descTel"));
        assertEquals(10, server.users.get(id).get("currency"));   // the minutes are the app's timer's, not taken at the start too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(10, AppConfigHolder.defaultConfig.coinBalance);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, AppConfigHolder.defaultConfig.coinBalance);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(-18, main.tickCount);
        mainScreen.destroy();   // its tabs' requests end with it, not in the next test

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallListFragment list = CallListFragment.newInstance(1, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.showLoading();
        await(() -> !list.audioList.isEmpty());
        AudioBean record = (AudioBean) list.audioList.get(0);
        Map<String, Object> stored = server.calls.get(record.getQn_key());
        assertEquals(stored.get("id"), record.getAudio_id());
        list.moveToPrivate(record.getAudio_id() + ",");
        await(() -> "1".equals(stored.get("is_private")));
        record.setClick(true);
        list.delItem();
        await(server.calls::isEmpty);
    }

    /** Music: the library's home (tags, recommended), a favourite added from it, and a type's list marking it. */
    @Test
    public void musicHomeFavouriteAndTypeList() {
        login("13800138003");
        MusicTypeActivity home = Robolectric.buildActivity(MusicTypeActivity.class).setup().get();
        await(() -> !home.musicTags.isEmpty() && home.recommendFragment.musicList != null && !home.recommendFragment.musicList.isEmpty());
        assertEquals("Light", home.musicTags.get(0).getType_name());
        MusicInfo song = home.recommendFragment.musicList.get(0);
        assertEquals("Morning", song.getName());
        home.recommendFragment.currentMusic = song;
        MusicListFragment.toggleCollect(home.recommendFragment);
        await(() -> server.favourites.size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class).putExtra("music_type_id", "1");
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
        await(() -> detail.musicList != null && !detail.musicList.isEmpty());
        assertTrue(((MusicInfo) detail.musicList.get(0)).isCollect());
    }

    /** Job 33: music downloaded on the library's home stays marked downloaded (its local file) in a type's list opened next. */
    @Test
    public void downloadedMusicIsLocalInTheTypeList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        login("13800138004");
        MusicTypeActivity home = Robolectric.buildActivity(MusicTypeActivity.class).setup().get();
        await(() -> home.recommendFragment.musicList != null && !home.recommendFragment.musicList.isEmpty());
        androidx.recyclerview.widget.RecyclerView list = home.recommendFragment.recyclerView;
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_download_view).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the row's progress ticks
            return home.recommendFragment.musicList.get(0).isDownload();
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class).putExtra("music_type_id", "1");
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
        await(() -> detail.musicList != null && !detail.musicList.isEmpty());
        assertEquals(home.recommendFragment.musicList.get(0).getMusic_url(), ((MusicInfo) detail.musicList.get(0)).getMusic_url());
    }

    /** Job 33: a recommended music whose file the server lacks fails its download with the failure message, and its row offers the download again. */
    @Test
    public void failedMusicDownloadEndsTheRowsDownload() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        server.objects.remove("music/morning.mp3");
        login("13800138009");
        MusicTypeActivity home = Robolectric.buildActivity(MusicTypeActivity.class).setup().get();
        await(() -> home.recommendFragment.musicList != null && !home.recommendFragment.musicList.isEmpty());
        androidx.recyclerview.widget.RecyclerView list = home.recommendFragment.recyclerView;
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_download_view).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return org.robolectric.shadows.ShadowToast.showedToast(home.getString(R.string.toast_download_fail));
        });
        list.layout(0, 0, 1000, 2000);
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_download_view).getVisibility());
    }

    /** Config: the start screen's app config, the home banner and the update check come from the server's settings. */
    @Test
    public void appConfigBannerAndUpdateCheck() {
        server.conf.setProperty("version.version_str", "9.9");
        server.conf.setProperty("version.change_log", "faster start");
        AppConfigHolder.defaultConfig.discoverData = null;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        await(() -> AppConfigHolder.defaultConfig.discoverData != null);
        DiscoverData config = AppConfigHolder.defaultConfig.discoverData;
        assertEquals(Arrays.asList("GDT", "CSJ"), config.getStart_ad_sort());
        assertNotNull(welcome.splashAd);   // the splash asked the served order's first source (no ad: on to the main screen)
        assertEquals(1, config.getVoiceover_entrance());
        assertEquals(1, config.getCosy_voice());

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        await(() -> main.updateDialog != null && ((BannerItem) main.homeFragment.bannerItems.get(0)).getName() != null);
        assertEquals("faster start", main.updateDialog.getDialog().message);
        main.updateDialog.getDialog().listener.onClickCancel();
        assertTrue(main.installCancelled);
        assertEquals("Cloud list", ((BannerItem) main.homeFragment.bannerItems.get(0)).getName());
        mainScreen.destroy();   // its recordings list no longer reloads (in the background) on later tests' saves
    }

    /** Jobs 70 and 71: with the server's ad order switching on the main screen's interstitial (139) and the Mine tab's feed ad (46), both are asked once that order arrives after the start; with no ad they end. */
    @Test
    public void mainScreenAdsAskedOnceTheOrderArrives() {
        String queue = "\"adQueue\":[\"GDT\",\"CSJ\"]}";
        server.conf.setProperty("ads_control", server.conf.getProperty("ads_control")
                .replace("\"interstitial\":\"0\"", "\"interstitial\":\"1\"").replace("\"myPage\":\"0\"", "\"myPage\":\"1\""));
        server.conf.setProperty("ad_sort", "[{\"adver_location_id\":\"139\"," + queue + ",{\"adver_location_id\":\"46\"," + queue + "]");
        AppConfig app = AppConfigHolder.defaultConfig;
        app.discoverData = null;
        app.adSorts = null;
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> app.discoverData != null);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        await(() -> app.adSorts != null);
        assertEquals(1, ShadowLog.getLogsForTag("libs_ad").stream().filter(log -> log.msg.equals("请求广点通广告")).count());   // 139 of GDT, once
        assertTrue(main.replaceMode.platformQueue.isEmpty());   // then CSJ; neither has an ad
        StartTest.touch(main.navigationBar.findViewById(R.id.four_layout));
        assertTrue(main.mineFragment.adController.platformList.isEmpty());
        assertEquals(android.view.View.GONE, main.mineFragment.adContainer.getVisibility());
        mainScreen.destroy();
        app.adSorts = null;
    }

    /** Jobs 19 and 20: speech-to-text recording (here opened as meeting minutes), stopped, is saved as a recording. */
    @Test
    public void realTimeSpeechToTextSavesTheRecording() throws Exception {
        com.briretra.audiorecord.jobs.RecordingJobsTest.microphoneTone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server.grantCoins(login("13800138009"), 10);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RealTimeRecordActivity.class).putExtra("is_meeting", true);
        ActivityController<RealTimeRecordActivity> controller = Robolectric.buildActivity(RealTimeRecordActivity.class, open).setup();
        RealTimeRecordActivity screen = controller.get();
        StartTest.touch(screen.findViewById(R.id.btnStart));   // a finger on the control bar's start
        await(() -> screen.recordState == screen.STATE_RECORDING);
        await(() -> new File(screen.recordDir + screen.pcmFileName).length() > 8192);   // the recording thread's PCM
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StartTest.touch(screen.findViewById(R.id.btnRecording));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));   // the WAV is taken 2 s later
        await(() -> !org.litepal.LitePal.findAll(AudioBean.class).isEmpty());
        AudioBean saved = org.litepal.LitePal.findAll(AudioBean.class).get(0);
        assertTrue(new File(saved.getFilePath()).length() > 1024);
        assertTrue(screen.findViewById(R.id.rt_export_txt).isShown());   // the saved take's export bar
        Thread.sleep(510);   // the click guard (500 ms per view id)
        StartTest.touch(screen.findViewById(R.id.btnStart));   // a second take: no export reaches the saved one while it records
        await(() -> screen.recordState == screen.STATE_RECORDING);
        assertFalse(screen.findViewById(R.id.rt_export_txt).isShown());
        controller.pause().stop().destroy();   // its timer, recognizer and requests end with it
    }

    /** Jobs 19 and 20: a saved speech-to-text recording, opened from the list, exports its audio and says where it went. */
    @Test
    public void realTimeRecordingExportsItsAudio() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        File wav = new File(app.getFilesDir(), "minutes.wav");
        java.nio.file.Files.write(wav.toPath(), new byte[2048]);
        AudioBean bean = new AudioBean();
        bean.setFilePath(wav.getPath());
        bean.setTitle("minutes");
        bean.setTagType(2);
        Intent open = new Intent(app, RealTimeRecordActivity.class).putExtra("audio_bean", bean);
        RealTimeRecordActivity screen = Robolectric.buildActivity(RealTimeRecordActivity.class, open).setup().get();
        screen.findViewById(R.id.rt_export_audio).performClick();
        await(() -> screen.audioBean.getCheckoutPath() != null && new File(screen.audioBean.getCheckoutPath()).length() == 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the app's toasts show one after another
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.toast_realtime_export_suc, screen.audioBean.getCheckoutPath())));
    }

    /** Job 19: an English phrase (espeak-ng) spoken into a speech-to-text recording in English shows as its live text
     *  (the recognizer stand-in's pocketsphinx) and is saved as the recording's .txt. */
    @Test
    public void realTimeSpeechIsSavedAsText() throws Exception {
        File phrase = File.createTempFile("phrase", ".wav");
        assertEquals(0, new ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "120", "-w", phrase.getPath(), "one two three four five").inheritIO().start().waitFor());
        java.util.Map<android.media.AudioRecord, org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource> microphones = new java.util.concurrent.ConcurrentHashMap<>();
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(record -> microphones.computeIfAbsent(record, r -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            final int rate = r.getSampleRate() * r.getChannelCount();
            final java.nio.ShortBuffer speech = decode(phrase, r.getSampleRate(), r.getChannelCount());   // then silence
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 0);
                speech.get(data, offset, Math.min(size, speech.remaining()));
                java.util.concurrent.locks.LockSupport.parkNanos(size * 1_000_000_000L / rate);   // at the microphone's pace, in real time (SystemClock.sleep only moves the test clock)
                return size;
            }
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                short[] samples = new short[size / 2];
                readInShortArray(samples, 0, samples.length, blocking);
                java.nio.ByteBuffer.wrap(data, offset, size).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples);
                return size;
            }
        }));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        server.grantCoins(login("13800138010"), 10);
        ActivityController<RealTimeRecordActivity> controller = Robolectric.buildActivity(RealTimeRecordActivity.class).setup();
        RealTimeRecordActivity screen = controller.get();
        screen.findViewById(R.id.languageText).performClick();
        screen.languagePicker.adapter.getOnItemClickListener().onItemClick(screen.languagePicker.adapter, null, 2);   // English
        StartTest.touch(screen.findViewById(R.id.btnStart));
        await(() -> screen.recordState == screen.STATE_RECORDING);
        await(() -> !screen.binding().etContent.getText().toString().isBlank());
        screen.findViewById(R.id.btnRecording).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the WAV is taken 2 s later
        await(() -> !org.litepal.LitePal.findAll(AudioBean.class).isEmpty() && org.litepal.LitePal.findAll(AudioBean.class).get(0).getRealtimePath() != null);
        File first = new File(org.litepal.LitePal.findAll(AudioBean.class).get(0).getRealtimePath());
        String saved = new String(Files.readAllBytes(first.toPath()));
        assertTrue(saved, !saved.isBlank());
        android.view.View export = screen.findViewById(R.id.rt_export_txt);
        int[] at = new int[2];
        export.getLocationInWindow(at);   // where a finger finds export TXT once the first take is saved
        phrase.delete();   // a second take, by touch, with nothing said: its text is not the first take's
        StartTest.touch(screen.findViewById(R.id.btnStart));
        await(() -> screen.recordState == screen.STATE_RECORDING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {   // a finger there during the second take
            export.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + export.getWidth() / 2f, at[1] + export.getHeight() / 2f, 0));
        }
        Thread.sleep(510);   // the click guard (500 ms per view id): the first take's stop was just clicked
        StartTest.touch(screen.findViewById(R.id.btnRecording));
        assertEquals(screen.STATE_IDLE, screen.recordState);   // stopped by the touch
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return org.litepal.LitePal.findAll(AudioBean.class).size() == 2 && org.litepal.LitePal.findAll(AudioBean.class).get(1).getRealtimePath() != null; });   // the WAV is taken 2 s after the recorder ends
        File secondFile = new File(org.litepal.LitePal.findAll(AudioBean.class).get(1).getRealtimePath());
        String second = new String(Files.readAllBytes(secondFile.toPath()));
        assertFalse(second, second.contains(saved));
        assertEquals(saved, new String(Files.readAllBytes(first.toPath())));   // the touch during the take left the first take's text
        StartTest.touch(export);   // now the second take's export TXT
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return org.robolectric.shadows.ShadowToast.showedToast(screen.getString(R.string.toast_realtime_export_suc, "Download/" + secondFile.getName())); });
        assertEquals(second, new String(Files.readAllBytes(secondFile.toPath())));
        controller.pause().stop().destroy();
    }

    /** The file's speech as 16-bit PCM at the given rate and channels (ffmpeg). */
    static java.nio.ShortBuffer decode(File file, int rate, int channels) {
        try {
            byte[] pcm = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getPath(), "-f", "s16le", "-ar", "" + rate, "-ac", "" + channels, "-").start().getInputStream().readAllBytes();
            return java.nio.ByteBuffer.wrap(pcm).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Logs the phone number in, leaves one call record on the server, as the call sheet does, and opens the main screen's calls tab on it, its guide tapped away. */
    private ActivityController<MainActivity> callListWithARecord(String phone) {
        String id = login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Map<String, String> call = new HashMap<>();
        call.put("member_id", id);
        call.put("vCalleeNbr", Base64Util.encodeStr("13900139000"));
        server.grantCoins(id, 10);
        server.api("Call/start", call, System.getProperty("api.base").replace("api/", ""));
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        main.navigationBar.findViewById(R.id.second_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StartTest.touch((android.view.View) main.audioListFragment.tabLayout.getTitleView(2).getParent());   // the calls tab
        CallListFragment list = main.audioListFragment.callFragment;
        await(() -> !list.audioList.isEmpty());
        for (int frame = 0; frame < 60; frame++) {   // the page slides in (800 ms), frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.audioListFragment.viewPager.computeScroll();
        }
        StartTest.touch(main.privateGuideLayout);   // the list's first-visit guide, tapped away
        return mainScreen;
    }

    /** Job 23: a call record's download card, touched by a finger, with no audio on the server, ends in the app's failure message and closes the dialogs. */
    @Test
    public void callRecordDownloadWithoutAudioEndsInItsMessage() {
        ActivityController<MainActivity> mainScreen = callListWithARecord("13800138005");
        MainActivity main = mainScreen.get();
        CallListFragment list = main.audioListFragment.callFragment;
        StartTest.touch(list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_audio_download));   // a finger on the row's download card
        await(() -> {   // the download's progress is polled every 200 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.showedToast(main.getString(R.string.toast_download_fail));
        });
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));   // "loading" and the download's progress closed
        assertFalse(new File(list.adapter.downloadPath).exists());
        mainScreen.destroy();
    }

    /** Job 23: a call record's play button, with no audio on the server, ends the download for playing in the failure message: the polling stops and the row's loading icon goes. */
    @Test
    public void callRecordPlayWithoutAudioEndsInItsMessage() {
        ActivityController<MainActivity> mainScreen = callListWithARecord("13800138006");
        MainActivity main = mainScreen.get();
        CallListFragment list = main.audioListFragment.callFragment;
        StartTest.touch(((com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter.AudioViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).otherPlayLayout);   // the row's play button
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.showedToast(main.getString(R.string.toast_download_fail));
        });
        assertFalse(list.adapter.timerHandler.hasMessages(4));
        assertEquals(android.view.View.GONE, list.adapter.loadingView.getVisibility());
        mainScreen.destroy();
    }

    /** Logs a phone number in on the server and keeps the reply's user as the app does after a login. */
    /** Call keypad (job 21): the digits a finger taps on the call page's keypad show in its number field. */
    @Test
    public void keypadDigitsShowInTheNumberField() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("home_come_type", 7);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        StartTest.touch(page.callRecordFragment.mContactsFragment.openCallButton);   // the keypad button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // it slides up
        for (int key : new int[] {R.id.dialNum1, R.id.dialNum3, R.id.dialNum9}) {
            StartTest.touch(page.callKeyboardView.findViewById(key));   // a finger's tap at the key's centre, through the window
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("139", page.callKeyboardView.phoneEdit.getText().toString());
    }

    String login(String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("key", Base64Util.encodeStr(phone));
        Object reply = ((Map<?, ?>) server.api("Member/login", p, "")).get("data");
        AppConfigHolder.defaultConfig.saveUser(new Gson().fromJson(ApiServer.json(reply), User.class));
        AppConfig.setUserLogin(true);
        return AppConfigHolder.defaultConfig.getUserId();
    }

    /** The screen a finger's tap on the view opens. */
    static <T extends android.app.Activity> T openedByTouch(android.view.View view, Class<T> type) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        StartTest.touch(view);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Job 7: coins granted on the server show on the Mine tab after a new start (the start's user refresh saves the user). */
    @Test
    public void newStartShowsTheServersCoinsOnTheMineTab() {
        server.grantCoins(login("13800138020"), 7);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> AppConfigHolder.defaultConfig.coinBalance == 7);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        mainScreen.get().showMineTab();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fragment_dic_yue, 7), mainScreen.get().mineFragment.coinCountText.getText().toString());
        mainScreen.destroy();
    }

    /** Buy VIP and coins (jobs 63, 65): with no WeChat to pay in, the VIP screen stops loading and both screens say "not paid"; closing the dialog that follows leaves the VIP screen; nothing is paid. */
    @Test
    public void missingWeChatEndsUnpaid() {
        login("13800138021");
        String unpaid = RuntimeEnvironment.getApplication().getString(R.string.toast_coin_pay_cancel);
        BooleanSupplier saysUnpaid = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the app's toasts show one after another
            return ShadowToast.showedToast(unpaid);
        };
        VipRechargeActivity vip = Robolectric.buildActivity(VipRechargeActivity.class).setup().get();
        await(() -> vip.vipRootBean != null);
        vip.selectVipOption(vip.vipRootBean.getVipOptionMenu().get(0));
        vip.startPay();   // WeChat, the default way
        await(saysUnpaid);
        assertFalse(vip.payLoading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the privileges dialog follows 500 ms later
        Dialog privileges = ShadowDialog.getLatestDialog();
        StartTest.touch(privileges.findViewById(R.id.dialog_privilege_close));   // 关闭
        assertFalse(privileges.isShowing() || vip.isFinishing());   // closed, the VIP screen stays as it was
        ShadowToast.reset();
        CallCoinActivity shop = Robolectric.buildActivity(CallCoinActivity.class).setup().get();
        await(() -> shop.payTypeList.size() == 2 && shop.payMoneyList.size() == 2);
        shop.payMoneyAdapter.getOnItemClickListener().onItemClick(shop.payMoneyAdapter, null, 1);
        shop.payTypeAdapter.getOnItemClickListener().onItemClick(shop.payTypeAdapter, null, 0);   // WeChat
        shop.submitPayButton.performClick();
        await(saysUnpaid);
        assertTrue(server.orders.values().stream().noneMatch(o -> o.get("paid").equals(true)));
    }

    /** Buy coins (job 65): the coin screen shows the server's balance when it opens. */
    @Test
    public void coinScreenOpensOnTheServersBalance() {
        server.grantCoins(login("13800138022"), 5);
        CallCoinActivity shop = Robolectric.buildActivity(CallCoinActivity.class).setup().get();
        await(() -> shop.mineCoinCount.getText().toString().contains("5"));
    }

    /** Job 23 from a contact's recent calls: a call record's download passes the server's signed precheck
     *  (the member's number sent in Base64, as the calls list sends it) and goes on to the download. */
    @Test
    public void recentCallRecordDownloadPassesThePrecheck() {
        String id = login("13800138006");
        server.grantCoins(id, 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment recall = new com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("target_num", "13900139000");   // as the recent-calls screen opens it for a contact
        recall.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recall).commitNow();
        AudioBean record = new AudioBean();
        record.setTitle("13900139000");
        record.setType("mp3");
        record.setCalendar(String.valueOf(System.currentTimeMillis()));
        recall.currentAudio = record;
        com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment.requestAudioInfo(recall, record);   // the row's download
        String arrears = RuntimeEnvironment.getApplication().getString(R.string.dialog_title_arrears);
        await(() -> recall.audioAdapter.downloadDialog != null || ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.dialog_ask_title) != null && arrears.contentEquals(((TextView) d.findViewById(R.id.dialog_ask_title)).getText())));
        assertNotNull("the server refused the precheck", recall.audioAdapter.downloadDialog);
    }
}

package com.briretra.audiorecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.noise.NoiseData;
import com.briretra.audiorecord.mvp.ui.activity.CameraPerActivity;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.fragment.noise.ImageShareFragment;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseFragment;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseResultFragment;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.StartTest;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.appinfo.AdSort;
import com.briretra.audiorecord.bean.appinfo.AppInfo;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.mvp.ui.activity.AppInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.mvp.ui.activity.InternalSellActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionListActivity;
import com.briretra.audiorecord.mvp.ui.activity.TransparentActivity;
import com.briretra.audiorecord.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import unnamed.AppConfigHolder;
import unnamed.RetrofitProvider;

/** Ads, the app-capture list and sale, the permission screens and the noise meter, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    private static final String ALL_PLATFORMS = "[\"GDT\",\"CSJ\",\"HUAWEI\",\"HONOR\",\"VIVO\",\"OPPO\"]";
    private Application app;
    private ActivityController<NoiseCheckActivity> meterScreen;

    @Before
    public void agreedUser() {
        app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        ((MyApplication) app).initSdks();   // as after the privacy agreement
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        noServerAds();
        for (int i = 0; i < 20; i++) com.briretra.audiorecord.utils.nodoubleclick.AntiShake.check(new Object());   // the click guard forgets earlier tests' taps
    }

    @After
    public void noServerAds() {
        AppConfigHolder.defaultConfig.discoverData = null;
        AppConfigHolder.defaultConfig.adSorts = null;
        if (meterScreen != null) {
            meterScreen.pause().stop().destroy();   // its recorder stops and it leaves the event bus
        }
    }

    /** The server's ad switches and its platform order for one ad location, as the app keeps them. */
    private static void serverAds(String adsControl, String location) {
        AppConfigHolder.defaultConfig.discoverData = new Gson().fromJson("{\"discover_new\":[],\"ads_control\":" + adsControl + "}", DiscoverData.class);
        AppConfigHolder.defaultConfig.adSorts = new Gson().fromJson("[{\"adver_location_id\":\"" + location
                + "\",\"adQueue\":" + ALL_PLATFORMS + "}]", new TypeToken<List<AdSort>>() { }.getType());
    }

    /** Job 70: the main screen asks for its interstitial (139) when the server turns it on; no platform has one, and the screen goes on. */
    @Test
    public void mainScreenInterstitialAskedAndNoAdHandled() {
        serverAds("{\"interstitial\":\"0\"}", "139");
        MainActivity off = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(off.replaceMode);
        serverAds("{\"interstitial\":\"1\"}", "139");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.replaceMode);
        assertTrue(main.replaceMode.platformQueue.isEmpty());   // every platform was asked and answered "no ad"
        assertFalse(main.isFinishing());
        main.navigationBar.findViewById(R.id.four_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mineFragment.isResumed());
    }

    /** Job 71: a screen's native ad slot (Bluetooth, 71) asks each platform; with no ad the slot is hidden and holds no ad fragment. */
    @Test
    public void nativeAdSlotHiddenWithoutAd() {
        serverAds("{}", "71");
        BluetoothActivity screen = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.adHelper.platformList.isEmpty());
        assertEquals(View.GONE, screen.adContainer.getVisibility());
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof com.briretra.advert.base.BaseAdFragment));
    }

    /** Job 72: the support list shows the installed user apps that allow capture; its sale page shows the server's price. */
    @Test
    public void supportListAndSalePrice() throws Exception {
        install("com.example.notes", "Notes", true, 0);
        install("com.example.game", "Game", false, 0);
        install("com.example.tool", "Tool", true, ApplicationInfo.FLAG_SYSTEM);
        Intent intent = new Intent(app, AppInfoActivity.class).putExtra("home_come_type", true);
        AppInfoActivity list = Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();
        await(() -> list.loadingLayout.getVisibility() == View.GONE);
        List<String> names = ((List<AppInfo>) list.appItems).stream().map(AppInfo::getAppName).toList();
        assertTrue(names.contains("Notes"));
        assertFalse(names.contains("Game") || names.contains("Tool"));   // no capture; a system app

        ApiServer server = new ApiServer();
        String base = System.getProperty("api.base", "");
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        try {
            StartTest.touch(list.audioInternalView);
            Intent sale = shadowOf(app).getNextStartedActivity();
            InternalSellActivity shop = Robolectric.buildActivity(InternalSellActivity.class, sale).setup().get();
            await(() -> shop.originalPriceView.getText().length() > 0);
            assertEquals(app.getString(R.string.dis_internal_price, "0"), shop.originalPriceView.getText().toString());
            assertEquals(View.VISIBLE, shop.bottomLayout.getVisibility());
            shop.taobaoUrl = "https://item.taobao.com/item.htm?id=1";   // as a server with a shop link answers
            assertEquals(app.getString(R.string.int_sell_open_taobao), shop.openTaobaoButton.getText().toString());
            StartTest.touch(shop.openTaobaoButton);
            assertEquals("taobao://item.taobao.com/item.htm?id=1", shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
            System.setProperty("api.base", base);
            RetrofitProvider.serviceA = null;
        }
    }

    private void install(String packageName, String label, boolean captureAllowed, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.privateFlags = captureAllowed ? ApplicationInfo.PRIVATE_FLAG_ALLOW_AUDIO_PLAYBACK_CAPTURE : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Job 74: the permission list shows the record permission missing, asks for it on a tap, and shows it granted once given. */
    @Test
    public void permissionListRowFollowsTheGrant() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionListActivity screen = Robolectric.buildActivity(PermissionListActivity.class).setup().get();
        assertEquals(app.getString(R.string.permission_null), screen.recordStateText.getText().toString());
        screen.recordLayout.performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(code, asked, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the toast queue shows after 200 ms
        assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_record_per_fail)));
        assertEquals(app.getString(R.string.permission_null), screen.recordStateText.getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(code, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.permission_get), screen.recordStateText.getText().toString());
        assertFalse(screen.recordLayout.isEnabled());
    }

    /** Job 74: the camera note asks for the camera once read and closes on the answer; a refused capture consent closes its screen. */
    @Test
    public void cameraNoteAndCaptureConsentCloseOnTheAnswer() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraPerActivity camera = Robolectric.buildActivity(CameraPerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(camera.isFinishing());
        Intent intent = new Intent(app, TransparentActivity.class).putExtra("home_come_type", 15);
        TransparentActivity capture = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(capture).getNextStartedActivityForResult();
        shadowOf(capture).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertTrue(capture.isFinishing());
    }

    /** Job 74: the noise meter's location dialog (type 6) shows the permission missing; granted, it closes and the measurement starts. */
    @Test
    public void locationDialogGrantStartsTheMeasurement() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        NoiseCheckActivity meter = openMeter();
        NoiseFragment noise = (NoiseFragment) shown(meter);
        EventBus.getDefault().post(new EventMessage(111));   // the coin charge went through
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(6, ask.getIntExtra("act_type", 0));
        PermissionDialogActivity dialog = Robolectric.buildActivity(PermissionDialogActivity.class, ask).setup().get();
        assertFalse(dialog.permissionItems.get(0).isAgree());
        assertTrue(noise.stopped);
        dialog.adapter.getOnItemClickListener().onItemClick(dialog.adapter, null, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(dialog.isFinishing());
        assertFalse(noise.stopped);
    }

    /** Job 75: start is behind the coin charge (20); after it the readings give min/avg/max, the record is saved, shown and listed in the history. */
    @Test
    public void noiseMeasurementSavedAndListed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        serverAds("{}", "109");
        NoiseCheckActivity meter = openMeter();
        NoiseFragment noise = (NoiseFragment) shown(meter);
        View start = noise.requireView().findViewById(R.id.mStartCheck);
        assertTrue(frames(() -> start.getHeight() > 0));   // the start button shows its picture
        start.performClick();
        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(CoinExpendDialogActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(20, gate.getIntExtra("act_type", 0));
        assertTrue(noise.stopped);
        EventBus.getDefault().post(new EventMessage(111));   // what a paid charge posts
        assertTrue(frames(() -> noise.sdkClient.platformQueue.isEmpty()));   // its interstitial (109) was asked: no ad
        for (double db : new double[] {40, 60, 50}) {
            noise.handler.dispatchMessage(noise.handler.obtainMessage(0, db));   // the microphone levels the recorder hands on
        }
        start.performClick();
        List<NoiseData> stored = LitePal.findAll(NoiseData.class);
        NoiseData saved = stored.get(stored.size() - 1);
        assertEquals(50f, saved.getAverageDb(), 0.01f);
        assertEquals(40f, saved.getMinDb(), 0.01f);
        assertEquals(60f, saved.getMaxDb(), 0.01f);
        assertTrue(frames(() -> shown(meter) instanceof NoiseResultFragment));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        View save = shown(meter).requireView().findViewById(R.id.mResultSave);
        assertTrue(frames(save::isLaidOut));
        StartTest.touch(save);   // "save and share"
        assertTrue(frames(() -> shown(meter) instanceof ImageShareFragment));
        String image = shown(meter).requireArguments().getString("share_image");
        assertTrue(android.graphics.BitmapFactory.decodeFile(image).getHeight() > 100);   // the result card, not a blank strip
        meter.findViewById(R.id.mMoreTool).performClick();
        meter.noiseChecker.listener.onItemClick(0);   // "history"
        assertTrue(frames(() -> shown(meter) instanceof NoiseListFragment));
        assertEquals(stored, ((NoiseListFragment) shown(meter)).noiseList);
    }

    /** The meter polls the microphone and animates its dial without end: frames come only as the test's clock moves. */
    private NoiseCheckActivity openMeter() {
        ShadowChoreographer.setPaused(true);
        meterScreen = Robolectric.buildActivity(NoiseCheckActivity.class).setup();
        return meterScreen.get();
    }

    /** Lets the meter's frames and messages run (50 ms at a time, at most 5 s of its clock) until done. */
    private static boolean frames(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    private static Fragment shown(NoiseCheckActivity meter) {
        Fragment host = meter.getSupportFragmentManager().findFragmentById(R.id.mNavHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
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

    /** Job 71: the Mine tab asks for its feed ad (46) when the server turns the page's ads on; no platform has one, and the slot is hidden. */
    @Test
    public void mineTabFeedAdAskedAndNoAdHandled() {
        serverAds("{\"myPage\":\"1\"}", "46");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.mineFragment.adController);
        assertTrue(main.mineFragment.adController.platformList.isEmpty());   // every platform was asked and answered "no ad"
        assertEquals(View.GONE, main.mineFragment.adContainer.getVisibility());
    }
}

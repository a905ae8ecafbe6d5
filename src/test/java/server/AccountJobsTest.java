package server;

import static server.ApiJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.LocalPhoneInfo;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.FragmentPraiseUploadBinding;
import com.briretra.audiorecord.mvp.ui.activity.AvatarActivity;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.H5PayDemoActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PraiseActivity;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseUploadFragment;
import com.briretra.audiorecord.mvp.ui.activity.SaveCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.UnregisterActivity;
import com.briretra.audiorecord.mvp.ui.activity.UserCenterActivity;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.encryption.MD5Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfigHolder;
import unnamed.MultiTypeHandler;
import unnamed.PhoneBindDialog;
import unnamed.RetrofitProvider;

/** Account jobs through their screens against the replacement server: own number, bind phone, account centre, praise, month pay. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    final ApiServer server = new ApiServer();
    final String base = System.getProperty("api.base", "");

    @Before
    public void start() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).initSdks();
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
        AppConfigHolder.defaultConfig.discoverData = null;   // no server config loaded (other tests set one)
    }

    @After
    public void stop() {
        server.stop();
        System.setProperty("api.base", base);
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    /** Own number (job 22) and bind phone (job 60): a number verified by the server's SMS code is stored and chosen for calls. */
    @Test
    public void verifiedNumberIsSavedAndChosenForCalls() {
        String id = login("13800138010");
        DiscoverData config = new DiscoverData();
        config.setSend_way(1);   // codes through the server, not the SMS SDK
        AppConfigHolder.defaultConfig.discoverData = config;
        SaveCallActivity screen = Robolectric.buildActivity(SaveCallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveCallActivity.class).putExtra("local_phone", "")).setup().get();
        screen.findViewById(R.id.save_call_add).performClick();
        screen.bindDialog.mobileInput.setText("13900139011");
        screen.bindDialog.getCodeButton.performClick();
        String key = MD5Utils.getChuangLanKey("13900139011");
        await(() -> server.sentCode("bindPhone", key) != null);
        screen.bindDialog.codeInput.setText(server.sentCode("bindPhone", key));
        screen.bindDialog.submitButton.performClick();
        await(() -> screen.phoneBound);
        assertEquals("13900139011", SPUtils.get("setting_phone" + id, ""));
        assertEquals(1, LitePal.where("userId = ?", id).find(LocalPhoneInfo.class).size());
        assertEquals(1, screen.phoneAdapter.getData().size());
    }

    /** Own number (job 22): a number chosen on its screen, opened from the open call sheet, is the sheet's number on return. */
    @Test
    public void chosenNumberReachesTheOpenCallSheet() {
        String id = login("13800138012");
        server.grantCoins(id, 10);
        AppConfig.saveSettingPhone(id, "13800138012");
        LocalPhoneInfo other = new LocalPhoneInfo();
        other.setPhone("13900139012");
        other.setUserId(id);
        other.save();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.briretra.audiorecord.mvp.ui.activity.ContainerActivity.class).putExtra("home_come_type", 7);
        com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment contacts = Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.ContainerActivity.class, open).setup().get().callRecordFragment.mContactsFragment;
        contacts.startCall("13700137000");
        await(() -> contacts.callDialog != null && contacts.callDialog.isShowing());
        org.robolectric.android.controller.ActivityController<SaveCallActivity> numbers = Robolectric.buildActivity(SaveCallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveCallActivity.class).putExtra("local_phone", "13800138012")).setup();
        numbers.get().phoneAdapter.getOnItemClickListener().onItemClick(numbers.get().phoneAdapter, null, 0);
        numbers.pause().stop().destroy();
        assertEquals("13900139012", contacts.localNumber);
    }

    /** Bind phone (job 60) from the profile screen: the number the server's code verified becomes the account's number; the gender chosen in its pop-up is the account's (job 61). */
    @Test
    public void profileBindsTheVerifiedNumber() {
        login("13800138015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.briretra.audiorecord.StartTest.touch(main.navigationBar.findViewById(R.id.four_view2));   // the Mine tab
        UserInfoActivity info = ApiJobsTest.openedByTouch(main.mineFragment.infoLayout, UserInfoActivity.class);
        DiscoverData config = new DiscoverData();
        config.setSend_way(1);   // codes through the server, not the SMS SDK
        AppConfigHolder.defaultConfig.discoverData = config;
        PhoneBindDialog dialog = new PhoneBindDialog(info);   // as the phone row opens it
        dialog.listener = new MultiTypeHandler(info, 11);
        dialog.mobileInput.setText("13900139015");
        dialog.getCodeButton.performClick();
        String key = MD5Utils.getChuangLanKey("13900139015");
        await(() -> server.sentCode("bindPhone", key) != null);
        dialog.codeInput.setText(server.sentCode("bindPhone", key));
        dialog.submitButton.performClick();
        await(() -> !info.phoneText.getText().toString().startsWith("138"));
        assertEquals("13900139015", AppConfigHolder.defaultConfig.getUser().getMobile());
        com.briretra.audiorecord.StartTest.touch(info.genderLayout);   // the gender pop-up's "男"
        com.briretra.audiorecord.StartTest.touch(info.genderPopup.mPopuItem0);
        await(() -> "1".equals(server.users.get(AppConfigHolder.defaultConfig.getUserId()).get("sex")));
        info.logoutLayout.requestRectangleOnScreen(new android.graphics.Rect(0, 0, info.logoutLayout.getWidth(), info.logoutLayout.getHeight()), true);   // the user's swipe to it
        com.briretra.audiorecord.StartTest.touch(info.logoutLayout);   // switch account asks first
        assertTrue(info.logoutDialog.isShowing());
        info.unregisterEventBus(info);   // off the event bus: a later test's avatar events are for its own profile screen
    }

    /** Account centre (job 62): the ads switch, opened from the settings, off stores the choice; a pending deletion shows its time and is cancelled on the server. */
    @Test
    public void adSwitchAndCancelledDeletion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_recommend_layout).performClick();   // the settings' "personalised recommendation" row
        Intent centre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserCenterActivity user = Robolectric.buildActivity(UserCenterActivity.class, centre).setup().get();
        user.recommendSwitch.toggle();   // on by default; a tap turns personalised ads off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppConfig.isAdRecommendEnabled());

        String id = login("13800138011");
        server.users.get(id).put("deleting", System.currentTimeMillis() / 1000 + 7 * 86400);
        UnregisterActivity screen = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        await(() -> screen.delTimeText.isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel_submit_del), screen.submitButton.getText().toString());
        screen.submitButton.performClick();
        await(() -> Integer.valueOf(0).equals(server.users.get(id).get("deleting")));
        await(screen::isFinishing);   // the app's answer (in this test, not a later one): its dialog closes and the revoked deletion closes the screen
    }

    /** Account deletion (job 62): with none pending, the screen's button offers the deletion (not a cancel) and shows no time. */
    @Test
    public void deletionIsOfferedWhenNonePending() {
        login("13800138014");
        UnregisterActivity screen = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        await(() -> !screen.loadingLayout.isShown());   // the status answer
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.submit_del), screen.submitButton.getText().toString());
        assertFalse(screen.delTimeText.isShown());
    }

    /** Monthly auto-renew (job 64): the renewing package asks for the agreement, then its order's sign page opens (the back key inside it returns to its first page); the order stays unpaid. */
    @Test
    public void monthlyRenewOpensTheSignPageUnpaid() {
        String id = login("13800138012");
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo wallet = new ResolveInfo();
        wallet.activityInfo = new ActivityInfo();
        wallet.activityInfo.packageName = "wallet";
        wallet.activityInfo.name = "wallet.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, wallet);
        VipRechargeActivity vip = Robolectric.buildActivity(VipRechargeActivity.class).setup().get();
        await(() -> vip.vipRootBean != null);
        vip.selectVipOption(vip.vipRootBean.getVipOptionMenu().get(1));
        vip.startPay();   // first the renewal agreement
        vip.startPay();
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && H5PayDemoActivity.class.getName().equals(page[0].getComponent().getClassName()));
        H5PayDemoActivity sign = Robolectric.buildActivity(H5PayDemoActivity.class, page[0]).setup().get();
        assertEquals(page[0].getStringExtra("url"), shadowOf(sign.webView).getLastLoadedUrl());
        shadowOf(sign.webView).pushEntryToHistory(page[0].getStringExtra("url"));   // the web view's history: the sign page, then a second page it opened
        shadowOf(sign.webView).pushEntryToHistory(page[0].getStringExtra("url") + "&step=2");
        sign.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        sign.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(sign.isFinishing());   // back returns to the first page
        assertEquals(1, shadowOf(sign.webView).getGoBackInvocations());
        assertTrue(server.orders.values().stream().anyMatch(o -> "Pay/monthOrder".equals(o.get("kind")) && o.get("paid").equals(false)));
        assertEquals("1", server.users.get(id).get("vipStatus"));
    }

    /** Free VIP for a review (job 67): the gate's "free trial" opens the tutorial, the screenshot is uploaded;
     *  once the server passes it, the result page (the latest request's, not an earlier one that got no screenshot)
     *  and its button take the VIP days. */
    @Test
    public void reviewScreenshotPassedGivesVip() throws Exception {
        String id = login("13800138013");
        server.api("Praise/uploadSign", Map.of("member_id", id), "");   // an earlier request whose screenshot never came
        PraiseActivity praise = openPraise();
        com.briretra.audiorecord.StartTest.touch(praise.findViewById(R.id.mPraiseUpload));
        shadowOf(Looper.getMainLooper()).idle();
        PraiseUploadFragment upload = (PraiseUploadFragment) praise.getSupportFragmentManager().findFragmentById(R.id.mNavHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertFalse("submit before a screenshot", ((FragmentPraiseUploadBinding) upload.getBinding()).mUploadFile.isEnabled());
        File shot = File.createTempFile("review", ".png");
        Files.write(shot.toPath(), new byte[2048]);
        upload.imagePath = shot.getPath();   // as the gallery's answer sets it
        upload.showImage();
        com.briretra.audiorecord.StartTest.touch(((FragmentPraiseUploadBinding) upload.getBinding()).mUploadFile);
        await(() -> server.praises.values().stream().anyMatch(x -> Integer.valueOf(1).equals(x.get("status"))));
        server.approvePraise(server.praises.values().stream().filter(x -> Integer.valueOf(1).equals(x.get("status"))).findFirst().get().get("cmt_id").toString());
        PraiseActivity result = openPraise();
        com.briretra.audiorecord.StartTest.touch(result.findViewById(R.id.mResultUse));
        await(() -> "4".equals(server.users.get(id).get("vipStatus")));
    }

    private PraiseActivity openPraise() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("act_type", "1").putExtra("act_content", 1);
        DialogActivity gate = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        await(() -> gate.experienceButton.isShown());
        gate.experienceButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PraiseActivity.class.getName(), next.getComponent().getClassName());
        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return praise;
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

    /** Profile (job 61): the avatar screen's upload control opens the gallery for the profile screen (camera granted); the picked photo becomes the account's avatar on the server. */
    @Test
    public void avatarPhotoUploadedFromTheAvatarScreen() throws Exception {
        String id = login("13800138016");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        com.briretra.audiorecord.StartTest.touch(info.avatarLayout);
        AvatarActivity avatars = Robolectric.buildActivity(AvatarActivity.class, shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        // the gallery drops an open within 600 ms of the last one (kept from an earlier test's clock) or of the clock's start
        java.lang.reflect.Field lastOpen = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        com.briretra.audiorecord.StartTest.touch(avatars.findViewById(R.id.mAvatarUpload));
        assertTrue(avatars.isFinishing());
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertNotNull(gallery.resolveActivityInfo(info.getPackageManager(), 0));   // the gallery screen is declared
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[2048]);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        shadowOf(info).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", new java.util.ArrayList<>(java.util.List.of(picked))));
        await(() -> !"".equals(server.users.get(id).get("avatar")));
    }
}

package com.briretra.audiorecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.mvp.ui.activity.AdRestartActivity;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordCallStActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfigHolder;
import unnamed.AudioPathUtils;
import unnamed.IntPair;
import unnamed.PhoneInfoLookup;

/** Settings, call switch, caller location, private folder and the foreground splash, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private Application app;

    @Before
    public void agreedUser() {
        app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        ((MyApplication) app).initSdks();   // as after the privacy agreement
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        AppConfigHolder.defaultConfig.discoverData = null;
    }

    /** Settings (job 73): the format and auto-split pickers store the chosen values. */
    @Test
    public void settingPickersStoreFormatAndSplitTime() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.setting_format_layout).performClick();
        screen.formatPicker.adapter.getOnItemClickListener().onItemClick(screen.formatPicker.adapter, null, 1);
        assertEquals("WAV", screen.formatText.getText().toString());
        assertEquals(2, AppConfig.getRecordFormat());
        screen.findViewById(R.id.setting_sub_layout).performClick();
        screen.subsectionPicker.adapter.getOnItemClickListener().onItemClick(screen.subsectionPicker.adapter, null, 2);
        assertEquals(600, SPUtils.get("subsection_time", 0));
        assertEquals(app.getString(R.string.setting_sub_10m), screen.timeText.getText().toString());
    }

    /** Settings (job 73): the sample-rate picker opens on the current rate; a drag released between stops takes the nearest. */
    @Test
    public void sampleRatePickerStoresTheNearestStop() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.setting_hz_layout).performClick();
        BubbleSeekBar bar = screen.hzPopWindow.seekBar;
        assertEquals(86, bar.getProgress());   // 44KHz
        bar.layout(0, 0, 1000, 100);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 530, 50, 0));   // a little past halfway
        }
        screen.hzPopWindow.getContentView().findViewById(R.id.popu_ok_tv).performClick();
        assertEquals("24KHz", screen.sampleRateText.getText().toString());
        assertEquals(24000, AppConfig.getCustomHz());
    }

    /** Incoming-call switch (job 24): the call page's setting link opens it; without the overlay permission it asks; with it, call recording is on. */
    @Test
    public void callSwitchNeedsOverlayPermission() {
        Intent calls = new Intent(app, com.briretra.audiorecord.mvp.ui.activity.ContainerActivity.class).putExtra("home_come_type", 7);
        com.briretra.audiorecord.StartTest.touch(Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.ContainerActivity.class, calls).setup().get().findViewById(R.id.call_left_text));   // by a finger
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordCallStActivity.class.getName(), open.getComponent().getClassName());
        RecordCallStActivity screen = Robolectric.buildActivity(RecordCallStActivity.class, open).setup().get();
        ShadowSettings.setCanDrawOverlays(false);
        toggle(screen);
        assertTrue(screen.permissionDialog.isShowing());
        assertFalse((Boolean) SPUtils.get("call_record", false));
        ShadowSettings.setCanDrawOverlays(true);
        screen.checkRecordPermission();
        assertTrue((Boolean) SPUtils.get("call_record", false));
        toggle(screen);
        assertFalse((Boolean) SPUtils.get("call_record", false));
    }

    private static void toggle(RecordCallStActivity screen) {
        screen.recordSwitch.toggle();   // as a tap does; the listener hears it when the slide ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Caller location (job 25): the main screen loads the number table; a mobile number gives its card and city. */
    @Test
    public void mobileNumberGivesCardAndCity() {
        Robolectric.buildActivity(MainActivity.class).setup();
        IntPair info = PhoneInfoLookup.instance.lookupPhoneInfo("13900011234");
        assertEquals(R.string.card_info_2, info.second);
        assertEquals(R.string.A0201, info.first);
        assertEquals(R.string.phone_info_7, PhoneInfoLookup.instance.lookupPhoneInfo("1008611").second);
    }

    /** Private folder (job 57): the prompts ask for a 6-digit PIN; a PIN typed twice is set and opens the lists; later a wrong PIN is refused. */
    @Test
    public void pinSetTwiceOpensTheFolder() {
        PrivateDirActivity screen = Robolectric.buildActivity(PrivateDirActivity.class).setup().get();
        assertEquals("请设置6位密码", ((TextView) screen.findViewById(R.id.mPwdToastText)).getText().toString());   // not "the two entries differ" before any entry
        type(screen, "123456");
        assertEquals(app.getString(R.string.private_pwd_input_again), ((TextView) screen.findViewById(R.id.mPwdToastText)).getText().toString());
        type(screen, "123456");
        assertEquals("123456", SPUtils.get("private_pwd", ""));
        assertEquals(3, screen.fragments.size());
        PrivateDirActivity again = Robolectric.buildActivity(PrivateDirActivity.class).setup().get();
        assertEquals("请输入6位密码", ((TextView) again.findViewById(R.id.mPwdToastText)).getText().toString());   // the PIN has 6 digits
        type(again, "654321");
        assertEquals("密码输入错误请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(again.fragments.isEmpty());
    }

    /** Private folder (job 57): the six PIN boxes are drawn on the screen above its keypad, and a tapped key fills one. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pinBoxesShowAndFillAsKeysAreTapped() {
        PrivateDirActivity screen = Robolectric.buildActivity(PrivateDirActivity.class).setup().get();
        com.briretra.audiorecord.StartTest.touch(((ViewGroup) screen.findViewById(R.id.mKeyboard)).getChildAt(0));   // "1"
        com.briretra.audiorecord.widget.PayEditText boxes = screen.findViewById(R.id.mPwdEditText);
        assertEquals("●", boxes.digitView1.getText().toString());
        android.view.View window = screen.getWindow().getDecorView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(drawn));
        int[] at = new int[2];
        boxes.digitView6.getLocationInWindow(at);
        assertEquals(android.graphics.Color.LTGRAY, drawn.getPixel(at[0], at[1] + boxes.digitView6.getHeight() / 2));   // the last box's border
    }

    /** Foreground splash (job 68): back from the background the main screen opens it; with no ad it closes. */
    @Test
    public void foregroundReturnShowsSplashThatClosesWithoutAd() {
        AppConfigHolder.defaultConfig.discoverData = new Gson().fromJson(
                "{\"ads_control\":{\"launch\":\"1\"},\"start_ad_sort\":[\"GDT\",\"CSJ\"]}", DiscoverData.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();   // a closed login page lets the splash show again (an earlier test's open page may have cleared the flag, set at start)
        shadowOf(app).clearNextStartedActivities();
        main.pause().stop();
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AdRestartActivity.class.getName(), next.getComponent().getClassName());
        AdRestartActivity splash = Robolectric.buildActivity(AdRestartActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    /** Foreground splash (job 68): with the server's launch switch off, coming back opens no splash (it would stay open). */
    @Test
    public void foregroundReturnWithSplashOffOpensNoSplash() {
        AppConfigHolder.defaultConfig.discoverData = new Gson().fromJson(
                "{\"ads_control\":{\"launch\":\"0\"},\"start_ad_sort\":[\"GDT\",\"CSJ\"]}", DiscoverData.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();
        main.pause().stop();
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !AdRestartActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** Reward video (job 69): "watch a video" loads the reward ad; with no ad the gate stays shut and says so. */
    @Test
    public void rewardVideoWithoutAdKeepsTheGate() {
        DialogActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "1");   // as the export button opens it
        Intent intent = shadowOf(app).getNextStartedActivity();
        DialogActivity gate = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        gate.findViewById(R.id.dialog_look).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the toast queue shows after 200 ms
        assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_load_ad_fail)));
        assertFalse(gate.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the "video processing" dialog closed
    }

    private static void type(PrivateDirActivity screen, String pin) {
        ViewGroup keys = screen.findViewById(R.id.mKeyboard);
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(c))) keys.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reward video (job 69): a non-member's export prompt on the local list offers the reward video (position 131); with no ad, this export is free. */
    @Test
    public void localListRewardVideoWithoutAdExports() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        java.io.File wav = java.io.File.createTempFile("reward", ".wav");
        java.nio.file.Files.write(wav.toPath(), new byte[4096]);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        LocalListFragment list = LocalListFragment.newInstance(true, 0, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.realCheckoutFile(EditJobsTest.bean(wav.getPath()), 0);   // the row's export
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        TextView option = prompt.findViewById(R.id.mDialogRewardVideo);
        assertTrue(option.getText().length() > 0);   // the user sees the option's word
        com.briretra.audiorecord.StartTest.touch(option);   // a finger at the option's centre
        java.io.File exported = new java.io.File(AudioPathUtils.MUSIC_EXPORT_DIR, wav.getName());
        EditJobsTest.await(() -> exported.length() == 4096);
    }
}

package com.briretra.audiorecord.jobs;

import static com.briretra.audiorecord.jobs.EditJobsTest.await;
import static com.briretra.audiorecord.jobs.EditJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.StartTest;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.appinfo.Qq;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.media.ImageFolder;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.bean.user.VipInfo;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.ImageChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordTipsActivity;
import com.briretra.audiorecord.mvp.ui.activity.TransparentActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.service.RecordService;
import com.briretra.audiorecord.utils.SPUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;

import unnamed.AppConfigHolder;
import unnamed.DefaultOptionsHolder;
import unnamed.FloatWindowManager;
import unnamed.RecordManager;

/** The home screen's recording jobs, driven through their screens as a user does; the microphone plays a tone. */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobsTest {
    Application app;
    ServiceController<RecordService> service;

    @Before
    public void agreedUser() throws Exception {
        EditJobsTest.newEventBus();   // a home screen an earlier test left open would start a second recording on the float window's event 20
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();   // as PrivacyActivity does when the user agrees
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        AppConfig.setRecordFormat(2);   // WAV, as chosen in the settings
        microphoneTone();
    }

    /** The main screens' background list loads, and the list layouts they ask for, end in the test that opened them (a row laid out in the next test's set-up fails). */
    @org.junit.After
    public void settle() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); ) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** A 440 Hz tone in the microphone, given at the pace of the rate it is opened at (the microphone's 44.1 kHz stereo, or a headset's 8 kHz). */
    public static void microphoneTone() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            long n;
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, n++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 88200.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                try {
                    Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));   // 16-bit samples at the opened rate
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Job 8: the home screen's service icon shows the service QQ, whose copy button puts it on the clipboard. */
    @Test
    public void customerServiceCopiesTheQqNumber() {
        DiscoverData config = new DiscoverData();
        Qq qq = new Qq();
        qq.setQq_online_service("800123");
        config.setQq(qq);
        AppConfigHolder.defaultConfig.discoverData = config;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.touch(main.homeFragment.requireView().findViewById(R.id.main_top_server_view));
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup layout = (android.view.ViewGroup) dialog.findViewById(android.R.id.custom).getRootView();
        findText(layout, "复制QQ号").performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Job 10: an unfinished recording left by the last run is offered on the home screen; continue records on. */
    @Test
    public void unfinishedRecordingResumes() throws Exception {
        File left = new File(app.getFilesDir(), "20260101_120000.wav");
        EditJobsTest.ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=2", "-ar", "44100", "-ac", "2", "-f", "s16le", left.getPath());   // 2 s of headerless PCM, as a stopped process leaves a WAV
        AppConfigHolder.defaultConfig.saveRecordPath(left.getPath());
        SPUtils.put("show_resume", Boolean.TRUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(6, page.getIntExtra("home_come_type", 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(DefaultOptionsHolder.defaultOptions.isRecovering);
        assertEquals(1, RecordManager.recordState);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, page).setup().get();
        AudioBean saved = recordFor(1000, () -> screen.findViewById(R.id.home_record_complete_layout).performClick());
        double seconds = EditJobsTest.duration(saved.getFilePath());
        assertTrue(seconds > 2.5 && seconds < 5);   // the 2 s part, then the second's; ffmpeg read the headerless part alone as 6.4 s of noise
    }

    /** Job 11: the live-recording screen's start and finish buttons record the microphone into a saved WAV. */
    @Test
    public void liveRecordingSavesTheFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        StartTest.touch(main.homeFragment.liveRecordLayout);   // the home screen's live-recording button
        ContainerActivity screen = openRecordScreen(shadowOf(app).getNextStartedActivity());
        touch(screen.getWindow().getDecorView(), screen.findViewById(R.id.record_start_center));   // by a finger
        AudioBean saved = recordFor(1000, () -> touch(screen.getWindow().getDecorView(), screen.findViewById(R.id.home_record_complete_layout)));   // by a finger
        assertNotNull(shadowOf(app).getNextStoppedService());   // the finger on "complete" stopped the recording
        byte[] header = new byte[44];
        try (RandomAccessFile wav = new RandomAccessFile(saved.getFilePath(), "r")) {
            wav.readFully(header);
            assertTrue(wav.length() > 44100);   // over a quarter second of 44.1 kHz stereo
        }
        assertEquals("RIFF", new String(header, 0, 4));
        assertEquals("WAVE", new String(header, 8, 4));
        assertEquals("WAV", saved.getType());
    }

    /** Job 12: a member recording other apps' audio is asked for the screen-capture grant first. */
    @Test
    public void otherAppsAudioAsksForCapture() throws Exception {
        member();
        ContainerActivity screen = openRecordScreen();
        AppConfigHolder.defaultConfig.recordSourceId = 1002;
        screen.findViewById(R.id.record_start_center).performClick();
        Intent explain = shadowOf(app).getNextStartedActivity();   // first the note on recording other apps
        assertEquals(9, explain.getIntExtra("act_type", 0));
        Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity.class, explain).setup();
        Thread.sleep(510);   // the start button's anti-shake
        screen.findViewById(R.id.record_start_center).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15, next.getIntExtra("home_come_type", 0));
        assertEquals(2, RecordManager.recordState);
    }

    /** Job 13: remote (Bluetooth) recording is for members; a member's switch and continue go to recording from the headset. */
    @Test
    public void bluetoothRecordingIsForMembers() {
        BluetoothActivity guest = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        tap(guest.openSwitch);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        idle();
        assertEquals(1001, AppConfigHolder.defaultConfig.recordSourceId);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        member();
        BluetoothActivity screen = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        tap(screen.openSwitch);
        assertTrue(screen.skipText.getText().length() > 0);   // continue says what it does
        StartTest.touch(screen.skipText);
        assertEquals(1004, AppConfigHolder.defaultConfig.recordSourceId);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(6, next.getIntExtra("home_come_type", 0));
        assertTrue(screen.isFinishing());
    }

    /** Job 13: once Bluetooth is allowed, a member's Bluetooth recording with no headset connected opens the connect prompt;
     *  with the headset connected, the headset's link records a WAV at 8 kHz, and the user's format and rate are back afterwards. */
    @Test
    public void bluetoothRecordingAsksToConnectThenRecordsFromTheHeadset() throws Exception {
        member();
        Robolectric.buildActivity(MainActivity.class).setup();
        ContainerActivity screen = openRecordScreen();
        androidx.recyclerview.widget.RecyclerView sources = screen.findViewById(R.id.record_type_list);
        touch(screen.getWindow().getDecorView(), sources.getChildAt(sources.getChildCount() - 1));   // the Bluetooth source, last in the picker, by a finger
        assertEquals(1004, AppConfigHolder.defaultConfig.recordSourceId);
        screen.findViewById(R.id.record_start_center).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();   // first the Bluetooth permission; granted, recording goes on
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity.class, ask).setup();
        idle();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(com.briretra.audiorecord.mvp.ui.activity.BluetoothDialogActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(2, RecordManager.recordState);

        AppConfig.setRecordFormat(1);   // the user's MP3 at 16 kHz
        SPUtils.put("custom_hz", 16000);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
        shadowOf(audio).setIsBluetoothScoAvailableOffCall(true);
        Thread.sleep(510);   // the start button's anti-shake
        touch(screen.getWindow().getDecorView(), screen.findViewById(R.id.record_start_center));   // by a finger
        for (int state : new int[] {android.media.AudioManager.SCO_AUDIO_STATE_CONNECTING, android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED}) {
            app.sendBroadcast(new Intent(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, state));   // the system's news of the headset's link
            idle();
        }
        AudioBean saved = recordFor(1000, () -> touch(screen.getWindow().getDecorView(), screen.findViewById(R.id.home_record_complete_layout)));
        byte[] header = new byte[44];
        try (RandomAccessFile wav = new RandomAccessFile(saved.getFilePath(), "r")) {
            wav.readFully(header);
        }
        assertEquals("WAVE", new String(header, 8, 4));
        assertEquals(8000, java.nio.ByteBuffer.wrap(header, 24, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());
        double seconds = EditJobsTest.duration(saved.getFilePath());
        assertTrue(String.valueOf(seconds), seconds > 0.8 && seconds < 3);   // the second recorded
        assertEquals(1, AppConfig.getRecordFormat());
        assertEquals(16000, AppConfig.getCustomHz());
        assertFalse(audio.isBluetoothScoOn());   // the headset's link is closed
        AppConfigHolder.defaultConfig.recordSourceId = 1001;   // the app config outlives the test
    }

    /** Job 14: a member turns on private recording with "shake to start"; a shake starts a recording. */
    @Test
    public void privateRecordingStartsOnShake() throws Exception {
        member();
        PrivateRecordActivity settings = Robolectric.buildActivity(PrivateRecordActivity.class).setup().get();
        tap(settings.mainSwitch);
        assertTrue(AppConfig.isPrivateRecordEnabled());
        StartTest.touch(settings.topLeftView);   // back
        assertTrue(settings.isFinishing());
        SPUtils.put("private_record_start_shake", Boolean.TRUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        main.sensorHelper.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(new float[] {0, 0, 9.8f}).build());
        Thread.sleep(60);
        main.sensorHelper.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(2).setValues(new float[] {200, 200, 200}).build());
        assertEquals(1, RecordManager.recordState);
        recordServiceStart();
        DefaultOptionsHolder.defaultOptions.stopAndReset();
    }

    /** Job 15: recording denoise is a member option: a guest gets the membership offer, a member's choice is kept. */
    @Test
    public void denoiseOptionIsForMembers() throws Exception {
        ContainerActivity guest = openRecordScreen();
        tap(guest.recordFragment.denoiseSwitch);
        assertTrue(guest.recordFragment.vipDialog != null);
        assertFalse((Boolean) SPUtils.get("record_denoise", false));
        member();
        ContainerActivity screen = openRecordScreen();
        android.view.View denoise = screen.recordFragment.denoiseSwitch;
        denoise.requestRectangleOnScreen(new android.graphics.Rect(0, 0, denoise.getWidth(), denoise.getHeight()), true);   // the user's swipe to it
        touch(screen.getWindow().getDecorView(), denoise);   // by a finger, beside the denoise row's label
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the switch's slide
        assertTrue((Boolean) SPUtils.get("record_denoise", false));
    }

    /** Job 16: the teleprompter's text, typed and saved, is shown on the recording screen. */
    @Test
    public void teleprompterTextShowsWhileRecording() throws Exception {
        ContainerActivity screen = openRecordScreen();
        android.view.View edit = screen.findViewById(R.id.record_edit_layout);
        edit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, edit.getWidth(), edit.getHeight()), true);   // the user's swipe to it
        touch(screen.getWindow().getDecorView(), edit);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordTipsActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<RecordTipsActivity> tips = Robolectric.buildActivity(RecordTipsActivity.class, intent).setup();
        idle();
        android.widget.EditText input = tips.get().findViewById(R.id.tip_input);
        input.setText("Good evening, everyone");
        android.widget.TextView save = tips.get().findViewById(R.id.record_save);
        assertTrue(save.getText().length() > 0);   // the button says what it does
        StartTest.touch(save);
        tips.pause().stop().destroy();
        idle();
        assertEquals("Good evening, everyone", screen.recordFragment.tipsContent.getText().toString());
    }

    /** Job 17: two pictures chosen by a finger in the teleprompter's picture grid are shown as a slideshow, which records while they are shown. */
    @Test
    public void slideshowRecordsWhileShowingPictures() throws Exception {
        ArrayList<ImageInfo> images = new ArrayList<>();
        File dir = new File(app.getCacheDir(), "Camera");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            File png = new File(dir, "slide" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
                android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(new ImageInfo(png.getPath(), png.lastModified()));
        }
        ImageFolder folder = new ImageFolder();
        folder.setDir(dir.getPath());
        folder.setName(dir.getName());
        folder.setFirstImagePath(images.get(0).getPath());
        folder.setCount(images.size());
        folder.setDirImages(images);
        AppConfigHolder.defaultConfig.tagList = new ArrayList<>(List.of(folder));   // the picture folders an earlier scan found
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecordTipsActivity tips = Robolectric.buildActivity(RecordTipsActivity.class, new Intent(app, RecordTipsActivity.class)).setup().get();
        StartTest.touch(((android.view.ViewGroup) tips.tabLayout.getChildAt(0)).getChildAt(1));   // the pictures tab
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));   // the pictures load
        android.view.View window = tips.getWindow().getDecorView();   // a frame drawn: the pager's slide to the tab ends
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        TipsImageFragment grid = (TipsImageFragment) tips.fragments.get(1);
        StartTest.touch(grid.bigImageList.getChildAt(2));
        StartTest.touch(grid.bigImageList.getChildAt(1));
        StartTest.touch(grid.requireView().findViewById(R.id.image_complete));
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<RecordImageActivity> shown = Robolectric.buildActivity(RecordImageActivity.class, intent).setup();
        RecordImageActivity show = shown.get();
        assertEquals(images.get(2).getPath(), show.imageInfos.get(0).getPath());
        assertEquals(images.get(1).getPath(), show.imageInfos.get(1).getPath());
        assertEquals(2, show.imageInfos.size());
        StartTest.touch(show.findViewById(R.id.image_start_record));   // by a finger
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));   // the count-down
        assertEquals(1, RecordManager.recordState);
        AudioBean saved = recordFor(500, () -> show.findViewById(R.id.image_complete_record).performClick());
        assertTrue(new File(saved.getFilePath()).length() > 1024);
        StartTest.touch(show.findViewById(R.id.image_edit));   // the slideshow's pictures edited: a third chosen, the first taken out
        android.os.Parcel parcel = android.os.Parcel.obtain();   // delivered as the system does, its pictures' list a copy
        shadowOf(show).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ImageChooseActivity edit = Robolectric.buildActivity(ImageChooseActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        AppConfigHolder.defaultConfig.tagList = null;
        TipsImageFragment picker = (TipsImageFragment) edit.getSupportFragmentManager().findFragmentById(R.id.image_layout);
        StartTest.touch(picker.bigImageList.getChildAt(0));
        assertTrue("no chosen mark", picker.bigImageList.getChildAt(0).findViewById(R.id.image_sel).getHeight() > 0);
        StartTest.touch(picker.smallImageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_del));
        StartTest.touch(picker.requireView().findViewById(R.id.image_complete));
        assertTrue(show.isFinishing());
        android.media.MediaPlayer music = show.musicPlayer.player;
        shown.pause().stop().destroy();   // the finished slideshow goes away
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(music).getState());   // its backing-music player released
        List<?> next = (List<?>) shadowOf(edit).getNextStartedActivity().getSerializableExtra("act_content");
        assertEquals(List.of(images.get(1).getPath(), images.get(0).getPath()), next.stream().map(i -> ((ImageInfo) i).getPath()).toList());
    }

    /** Job 18: the recording notification's pause and finish buttons pause the recorder and save the recording. */
    @Test
    public void notificationButtonsPauseAndFinish() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DefaultOptionsHolder.defaultOptions.prepareAndStart(main, false, 1, 0);
        service = Robolectric.buildService(RecordService.class, recordServiceStart()).create().startCommand(0, 1);
        // The recorder's writer thread must have written audio first: a file of 1024 bytes or less is a failed recording, deleted unsaved.
        await(() -> new File(service.get().recordPath).length() > 4096);
        app.sendBroadcast(new Intent("com.notification.intent.action.ButtonClick").setPackage(app.getPackageName()).putExtra("ButtonId", 1));
        idle();
        await(() -> service.get().recorder.isPause());
        AudioBean saved = recordFor(0, () -> app.sendBroadcast(new Intent("com.notification.intent.action.ButtonClick").setPackage(app.getPackageName()).putExtra("ButtonId", 3)));
        assertTrue(new File(saved.getFilePath()).exists());
    }

    /** Job 18: the float window's record button starts a recording and its complete button saves it. */
    @Test
    public void floatWindowButtonsRecordAndSave() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        com.briretra.audiorecord.widget.floatwindow.FloatWindowBigView window = new com.briretra.audiorecord.widget.floatwindow.FloatWindowBigView(app);
        touch(window, window.findViewById(R.id.big_window_start_layout));   // "record", by a finger
        idle();
        assertEquals(1, RecordManager.recordState);
        service = Robolectric.buildService(RecordService.class, recordServiceStart()).create().startCommand(0, 1);
        await(() -> new File(service.get().recordPath).length() > 4096);
        AudioBean saved = recordFor(0, () -> window.findViewById(R.id.big_window_start_layout).performClick());   // "complete"
        assertTrue(new File(saved.getFilePath()).exists());
    }

    /** Job 18: a float window the system refused (the overlay not yet allowed) shows on the service's next start, once allowed. */
    @Test
    public void floatWindowShowsOnceTheOverlayIsAllowed() {
        android.view.WindowManager windows = app.getSystemService(android.view.WindowManager.class);
        FloatWindowManager.windowManager = (android.view.WindowManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{android.view.WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView")) throw new android.view.WindowManager.BadTokenException("permission denied for window type 2038");
                    return method.invoke(windows, args);
                });
        ServiceController<FloatWindowService> floating = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        FloatWindowManager.windowManager = windows;   // the user allows the overlay
        floating.startCommand(0, 2);
        idle();
        assertTrue(FloatWindowManager.smallView.isAttachedToWindow());
        FloatWindowManager.hideSmallWindow(app);
        floating.destroy();
    }

    /** Job 15: the backing-music button slides in the music panel, whose "add music" row, by a finger, opens the music picker for its answer. */
    @Test
    public void musicPanelAddRowOpensThePicker() throws Exception {
        ContainerActivity screen = openRecordScreen();
        android.view.View root = screen.getWindow().getDecorView(), music = screen.findViewById(R.id.record_music_play_layout);
        music.requestRectangleOnScreen(new android.graphics.Rect(0, 0, music.getWidth(), music.getHeight()), true);   // the user's swipe to it
        touch(root, music);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the panel's slide
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.record_music_list);
        touch(root, list.getChildAt(0).findViewById(R.id.item_music_view));   // the "add music" row's picture
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the row took no touch", picker);
        assertEquals(com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1002, picker.requestCode);
    }

    /** A finger's tap at the centre of target: root, unless already on screen, is shown as a float window (full width, its own height) and the down and up go through it. */
    static void touch(android.view.View root, android.view.View target) {
        android.view.WindowManager windows = root.getContext().getSystemService(android.view.WindowManager.class);
        boolean floating = !root.isAttachedToWindow();
        if (floating) windows.addView(root, new android.view.WindowManager.LayoutParams(-1, -2,
                android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, android.graphics.PixelFormat.TRANSLUCENT));
        StartTest.touch(target);
        if (floating) windows.removeView(root);
    }

    ContainerActivity openRecordScreen() throws InterruptedException {
        return openRecordScreen(new Intent(app, ContainerActivity.class).putExtra("home_come_type", 6));
    }

    ContainerActivity openRecordScreen(Intent open) throws InterruptedException {
        AppConfigHolder.defaultConfig.recordSourceId = 1001;   // the microphone; the app config outlives a test
        Thread.sleep(510);   // the start button's anti-shake window (real time), which outlives a test too
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        idle();
        return screen;
    }

    /** Runs the service the start asked for (if not running yet), records for ms, then finishes and returns the saved recording. */
    AudioBean recordFor(long ms, Runnable finish) throws Exception {
        idle();
        if (service == null) {
            service = Robolectric.buildService(RecordService.class, recordServiceStart()).create().startCommand(0, 1);
        }
        Thread.sleep(ms);
        finish.run();
        idle();
        service.destroy();   // the system ends the stopped service
        List<?>[] saved = new List<?>[1];   // the row as first seen: the home list's scan may drop rows of files outside its folder
        await(() -> (saved[0] = LitePal.findAll(AudioBean.class)).size() == 1);
        return (AudioBean) saved[0].get(0);
    }

    /** The start of the recording service among the services started. */
    Intent recordServiceStart() {
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (RecordService.class.getName().equals(start.getComponent().getClassName())) return start;
        }
        throw new AssertionError("no record service started");
    }

    /** A finger's tap on a switch: it slides over and then tells its listener. */
    static void tap(com.briretra.audiorecord.widget.SwitchButton button) {
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A member, as the login stores the server's user. */
    static void member() {
        User user = new User();
        user.setId("7");
        user.setVipStatus("4");
        VipInfo vip = new VipInfo();
        vip.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        user.setVipInfo(vip);
        AppConfigHolder.defaultConfig.saveUser(user);
        AppConfig.setUserLogin(true);
    }

    static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Version;
import com.briretra.audiorecord.databinding.ActivityMainBinding;
import com.briretra.audiorecord.helper.SensorManagerHelper;
import com.briretra.audiorecord.helper.VolumeChangeHelper;
import com.briretra.audiorecord.interfaces.ScreenListener;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.DiscoverFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.receiver.ButtonBroadcastReceiver;
import com.briretra.audiorecord.utils.AppUpdateManager;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.MyNavigationBar;
import com.briretra.audiorecord.widget.NoScrollViewPager;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionDispatcher5;
import unnamed.AdCallbackHandler;
import unnamed.AppAdManager;
import unnamed.UpdateDialog;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher4;
import unnamed.CallbackHandler;
import unnamed.DeferredScrollTask;
import unnamed.DefaultOptionsHolder;
import unnamed.DispatchRunnable6;
import unnamed.InstallApkRunnable;
import unnamed.InsetsListener;
import unnamed.InterstitialAdManager;
import unnamed.MainActivityTask;
import unnamed.MainNavigationListener;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.PhoneInfoLookup;
import unnamed.PromotionView;
import unnamed.RecordManager;
import com.briretra.audiorecord.bean.promotion.SalesInfo;
import unnamed.WorkerThread;

/**
 * 首页
 * The four tabs (home, list, discover, mine) in a pager driven by the bottom navigation bar, plus
 * what runs while the app is open: the notification buttons, the private-recording triggers
 * (shake and volume keys), the call timer that takes 10 coins a minute, the update check, the ad
 * order and the splash ad on return from the background.
 */
public class MainActivity extends MvpBaseActivity implements PromotionView, ViewPager.OnPageChangeListener {
    /** The pending start action handed to the helpers (MainActivityTask, AdCallbackHandler). */
    public static int pendingAction = 0;
    public static final int INTERSTITIAL_POSITION = 139;
    public static final long CALL_TICK = 1000L;

    public ActivityMainBinding binding;
    public RelativeLayout rootLayout;
    public NoScrollViewPager viewPager;
    public MyNavigationBar navigationBar;
    public LinearLayout bottomLayout;
    public View bottomView;
    public LinearLayout editBottomLayout;
    public View editBottomShadow;
    public TextView editCheckoutView;
    public FrameLayout privateGuideLayout;

    public HomeFragment homeFragment;
    public AudioListFragment audioListFragment;
    public DiscoverFragment discoverFragment;
    public MineFragment mineFragment;
    public final ArrayList fragments = new ArrayList();
    public int currentIndex = 0;
    public int currentPosition = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Back pressed once: a second press within two seconds (WorkerThread kind 1) leaves. */
    public boolean loading;
    public long lastShakeTime;
    /** Whether the next delayed recording start (DeferredScrollTask 0) resumes an earlier file. */
    public boolean recoverRecording;
    public String recordTime = "00:00:00";
    public boolean playing;
    public boolean playbackActive;

    public File apkFile;
    public boolean installCancelled;
    public UpdateDialog updateDialog;
    /** The prompted update must be installed: refusing it (event 23) closes the app. */
    public boolean mustUpdate;

    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable6 timerTask = new DispatchRunnable6(this, 13);
    public int tickCount = 0;

    public InterstitialAdManager replaceMode;
    public ScreenListener screenListener;
    public SensorManagerHelper sensorHelper;
    public VolumeChangeHelper volumeHelper;
    public ButtonBroadcastReceiver buttonReceiver;

    @Override
    public BasePresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initDatas() {
        isMainActivity = true;
        rootLayout = binding.getRoot();
        viewPager = binding.viewPager;
        navigationBar = binding.navigationBar;
        bottomLayout = binding.bottomLayout;
        bottomView = binding.bottomView;
        editBottomLayout = binding.editBottomLayout;
        editBottomShadow = binding.editBottomShadow;
        editCheckoutView = binding.editCheckoutView;
        privateGuideLayout = binding.privateGuideLayout;
        rootLayout.setOnApplyWindowInsetsListener(new InsetsListener(this));
        EventBus.getDefault().register(this);

        homeFragment = new HomeFragment();
        audioListFragment = new AudioListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putInt("home_come_type", 0);
        audioListFragment.setArguments(listArgs);
        discoverFragment = new DiscoverFragment();
        mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(audioListFragment);
        fragments.add(discoverFragment);
        fragments.add(mineFragment);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        navigationBar.setOnTagClickListener(new MainNavigationListener(this));

        binding.editCheckoutView.setOnClickListener(v -> {
            if (!MiscUtils3.isDoubleClick(v) && audioListFragment != null) audioListFragment.checkout();
        });
        binding.editDeleteView.setOnClickListener(v -> {
            if (!MiscUtils3.isDoubleClick(v) && audioListFragment != null) audioListFragment.showDeleteDialog();
        });
        privateGuideLayout.setOnClickListener(v -> privateGuideLayout.setVisibility(View.GONE));

        // Notification buttons (pause/continue, cancel, complete) come back as broadcasts.
        buttonReceiver = new ButtonBroadcastReceiver();
        buttonReceiver.holder = new CallbackDispatcher4(this, 0);
        ContextCompat.registerReceiver(this, buttonReceiver, new IntentFilter("com.notification.intent.action.ButtonClick"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The keep-alive loop follows the screen (ActionDispatcher5 onScreenOn/onScreenOff).
        screenListener = new ScreenListener(this);
        screenListener.listener = new ActionDispatcher5(this, 0);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        ContextCompat.registerReceiver(this, screenListener.receiver, screenFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Private recording: shakes always reach the helper (it checks the shake flags), the volume
        // watcher runs only while a volume trigger is on (event 91).
        sensorHelper = new SensorManagerHelper(this);
        sensorHelper.host = new CallbackAdapter(this, 0);
        setVolumeRecord(AppConfig.isPrivateRecordStartAdd() || AppConfig.isPrivateRecordStartReduce()
                || AppConfig.isPrivateRecordStopAdd() || AppConfig.isPrivateRecordStopReduce());
        PhoneInfoLookup.getInstance(this);

        // Ad order, then the service that keeps recording alive.
        handler.post(new MainActivityTask(this, 0));
        handler.post(new MainActivityTask(this, 2));
        checkVersion();
        loadInterstitial();
    }

    public final void checkVersion() {
        HashMap<String, String> map = new HashMap<>();
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        map.put("channel", AppConfig.getChannel(this));
        ((MainPresenter) getPresenter()).checkVersion(map);
    }

    /** The main screen's interstitial (position 139), when the server turns it on. */
    public final void loadInterstitial() {
        if (AppConfigHolder.defaultConfig.isAdEnabled(INTERSTITIAL_POSITION)) {
            replaceMode = AppAdManager.buildInterstitialAdManager(this, INTERSTITIAL_POSITION, "YOUR_AD_ID_1", "YOUR_AD_ID_2", "YOUR_AD_ID_3", "YOUR_AD_ID_4", "YOUR_APP_KEY", "YOUR_AD_ID_5", new AdCallbackHandler(this, false));
        }
    }

    public final void showListTab() {
        if (currentIndex != 1) {
            viewPager.setCurrentItem(1, false);
            NetworkUtils.sendEvent("discover_come");
            NetworkUtils.sendEventWithType(this, "2021_main_bottom", "列表");
        }
    }

    public final void showMineTab() {
        if (currentIndex != 3) {
            viewPager.setCurrentItem(3, false);
            NetworkUtils.sendEventWithType(this, "2021_main_bottom", "我的");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        currentPosition = position;
        navigationBar.selectTab(position);
        // The list tab shows the private-folder guide once.
        if (position == 1 && (boolean) SPUtils.get("private_guide_show", Boolean.TRUE)) {
            rootLayout.postDelayed(new MainActivityTask(this, 1), 500);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Starts recording again after the live record page opened: true continues the unfinished
     * file (merged with it when done), false starts a new one.
     */
    public final void resumeRecording(boolean recover) {
        recoverRecording = recover;
        handler.postDelayed(new DeferredScrollTask(this, 1, 0, 0), 1000L);
    }

    /** Volume keys: 3 is "up" with its start/stop flags, 2 is "down". */
    public final void updateRecordState(int type, boolean startEnabled, boolean stopEnabled) {
        handlePrivateRecordTrigger(type, startEnabled, stopEnabled);
    }

    /**
     * A private-recording trigger (1 shake, 2 volume down, 3 volume up): starts recording in the
     * background when idle and starting is on for it, completes it when recording and stopping is.
     */
    public final void handlePrivateRecordTrigger(int type, boolean startEnabled, boolean stopEnabled) {
        if (!AppConfig.isPrivateRecordEnabled()) {
            return;
        }
        RecordManager manager = DefaultOptionsHolder.defaultOptions;
        if (!manager.isServiceRunning) {
            if (startEnabled) {
                manager.prepareAndStart(this, false, 1, 0);
            }
        } else if (stopEnabled) {
            manager.stopAndReset();
        }
    }

    /** Pause/continue from the notification while waiting: the recording service toggles. */
    public final void setPlayState(boolean play) {
        playing = play;
        MiscUtils3.postEvent(8, EventBus.getDefault());
    }

    /** The notification's complete button: the recording ends and is saved. */
    public static void playNext() {
        DefaultOptionsHolder.defaultOptions.stopAndReset();
    }

    /** Redraws the recording notification with the last time shown. */
    public static void updateNotification(MainActivity activity, Context context) {
        RecordManager.updateNotificationTime(activity != null ? activity.recordTime : "00:00:00");
    }

    public final void setVolumeRecord(boolean open) {
        if (open) {
            if (volumeHelper == null) {
                volumeHelper = new VolumeChangeHelper(this);
                volumeHelper.listener = new CallbackHandler(this, 0);
                volumeHelper.start();
            }
        } else if (volumeHelper != null) {
            volumeHelper.running = false;
            volumeHelper.interrupt();
            volumeHelper = null;
        }
    }

    /** A server call-back call started: the coin timer ticks each second (DispatchRunnable6 13). */
    public final void startCallTimer() {
        timerHandler.removeCallbacks(timerTask);
        tickCount = 0;
        timerHandler.postDelayed(timerTask, CALL_TICK);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()) {
            case 6:
                recordTime = event.getRecordTime();
                break;
            case 13:
            case 14:
                // Signed in or out: the Mine tab shows the account (it loads it only once itself).
                mineFragment.refreshUser();
                break;
            case 19:
                // The float window's record button (FloatWindowClickListener): recording starts in the background.
                DefaultOptionsHolder.defaultOptions.prepareAndStart(this, false, 1, 0);
                break;
            case 20:
                // Its complete button: the recording ends and is saved.
                DefaultOptionsHolder.defaultOptions.stopAndReset();
                break;
            case 46:
                // Bluetooth recording with no headset connected (RecordManager.prepareAndStart): the
                // connect prompt; for a resumed recording its cancel saves the part recorded before.
                startActivity(new Intent(this, BluetoothDialogActivity.class).putExtra("record_resume", DefaultOptionsHolder.defaultOptions.isRecovering));
                break;
            case 82:
                // The headset's SCO link failed (BluetoothRecordListener): the failure prompt.
                startActivity(new Intent(this, BluetoothDialogActivity.class).putExtra("record_type", true));
                break;
            case 110:
                // A frozen cloud or call recording was tapped (the lists' item listeners): the paid defrost screen.
                startActivity(new Intent(this, AppPayActivity.class));
                break;
            case 23:
                // The update prompt (UpdateDialog) was refused.
                installCancelled = true;
                if (mustUpdate) finish();
                break;
            case 37:
                startCallTimer();
                break;
            case 91:
                setVolumeRecord(event.isOpenVolumeRecord());
                break;
            case 94:
                // Back from the background: the splash ad shows again when the server's launch
                // switch is on, unless a pay or login page asked not to, or the user is VIP.
                AppConfig config = AppConfigHolder.defaultConfig;
                if (config.isFirstLaunch && !config.isVip() && config.discoverData != null && config.discoverData.getAds_control() != null
                        && "1".equals(config.discoverData.getAds_control().getLaunch())) {
                    startActivity(new Intent(this, AdRestartActivity.class));
                }
                break;
            case 98:
                updateRecordState(2, AppConfig.isPrivateRecordStartReduce(), AppConfig.isPrivateRecordStopReduce());
                break;
            case 99:
                updateRecordState(3, AppConfig.isPrivateRecordStartAdd(), AppConfig.isPrivateRecordStopAdd());
                break;
        }
    }

    /**
     * The server's ad order (MainActivityTask 0) is kept for every ad position; the interstitial
     * and the Mine tab's feed ad, not asked before the order was known, are asked now.
     */
    @Override
    public void showList(List list) {
        AppConfigHolder.defaultConfig.adSorts = list;
        if (replaceMode == null) loadInterstitial();
        mineFragment.loadAd();
    }

    /**
     * The version answer: "A" must update, "U" may. The package downloads, then installs through
     * InstallApkRunnable; a refused must-update closes the app.
     */
    @Override
    public void onUpdateSuccess(BaseResponse response) {
        if (response == null || !response.isResult() || !(response.getData() instanceof List)) return;
        List list = (List) response.getData();
        if (list.isEmpty()) return;
        final Version version = (Version) list.get(0);
        final boolean must = Version.VERSION_MUST_UPDATA.equals(version.getUpdate_flag());
        if (!must && !Version.VERSION_CHOOSE_UPDATA.equals(version.getUpdate_flag())) return;
        mustUpdate = must;
        installCancelled = false;
        if (updateDialog == null) {
            String url = version.getUpdate_url() != null ? version.getUpdate_url() : version.getUrl();
            updateDialog = new UpdateDialog(this, url, version.getChange_log() == null ? "" : version.getChange_log(),
                    getString(must ? R.string.main_update_exit : R.string.file_save_button_cancel), new AppUpdateManager.OnDownloadListener() {
                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadSuccess(File file) {
                    apkFile = file;
                    handler.post(new InstallApkRunnable(MainActivity.this));
                }

                @Override
                public void onDownloadFail() {
                    ToastUtil.showString(getString(R.string.toast_net_request_fail));
                }
            });
        }
        updateDialog.show();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showSalesInfo(SalesInfo salesInfo) {
    }

    @Override
    public void onSaveResult(BaseResponse response) {
    }

    @Override
    public void onDeleteResult(BaseResponse response) {
    }

    @Override
    public void onQueryResult(BaseResponse response) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editBottomLayout.getVisibility() == View.VISIBLE && audioListFragment != null) {
                audioListFragment.closeEditMode();
                return true;
            }
            if (loading) {
                // Leaves to the home screen; recording and the services go on.
                moveTaskToBack(true);
                loading = false;
            } else {
                loading = true;
                ToastUtil.showString(getString(R.string.main_exit_again));
                new WorkerThread(this, 1).start();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacks(timerTask);
        setVolumeRecord(false);
        if (sensorHelper != null && sensorHelper.sensorManager != null) {
            sensorHelper.sensorManager.unregisterListener(sensorHelper);
        }
        try {
            unregisterReceiver(buttonReceiver);
            unregisterReceiver(screenListener.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (replaceMode != null) {
            replaceMode.destroy();
            replaceMode = null;
        }
        isMainActivity = false;
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showString(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}

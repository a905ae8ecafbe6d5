/*
 * Drives the bluetooth recording settings screen, which shows a switch, the stored volume level, a
 * distance picker and a native ad. The switch starts checked only when the shared config's
 * recordSourceId is 1004, and the skip button continues only while it is checked: it writes 1004
 * back to the config, opens ContainerActivity with 6 and closes. Event type 13 from the event bus
 * sets 1004 for members and opens the recharge screen for everyone else. Each resume turns the
 * switch off again for non-members. The volume dialog, the distance popup and the ad manager are
 * built on first use and reused until onDestroy releases them.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.SwitchButton;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.NativeAdSequence;
import unnamed.AppAdManager;
import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher4;
import unnamed.AskDialog;
import unnamed.DistancePickerPopup;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MiscUtils3;
import unnamed.PickListener;
import unnamed.RecordVipAskDialog;
import unnamed.VolumeListener;
import unnamed.VolumeDialog;

public class BluetoothActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout rootLayout;
    public ImageView topLeftView;
    public TextView titleText;
    public SwitchButton openSwitch;
    public TextView skipText;
    public LinearLayout volumeLayout;
    public LinearLayout distanceAsk;
    public TextView volumeValueText;
    public TextView distanceText;
    public ImageView formatIntroView;
    public TextView formatText;
    public View clickView;
    public FrameLayout adContainer;
    public VolumeDialog volumeDialog;
    public DistancePickerPopup distancePopup;
    /**
     * Mirrors the stored volume and is copied into the volume dialog each time it opens, so the
     * dialog starts at the current level.
     */
    public int volumeLevel = 0;
    public boolean handled = false;

    // record source id read from the config; 1004 is used while bluetooth recording is on
    public int lastSwitchState;
    public int rechargeSource;
    public static final int vipSource;

    static {
        vipSource = 0;
    }

    public RecordVipAskDialog askDialog;
    // membership prompt shown when a non-member turns bluetooth recording on
    public AskDialog vipDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NativeAdSequence adHelper;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_bluetooth;
    }

    @Override
    public final void initDatas() {
        rootLayout = findViewById(R.id.bluetooth_root_layout);
        topLeftView = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        openSwitch = findViewById(R.id.bluetooth_open_sbt);
        skipText = findViewById(R.id.bluetooth_skip);
        volumeLayout = findViewById(R.id.bluetooth_volume_layout);
        distanceAsk = findViewById(R.id.bluetooth_distance_ask);
        volumeValueText = findViewById(R.id.bluetooth_volume_value);
        distanceText = findViewById(R.id.bluetooth_distance);
        formatIntroView = findViewById(R.id.bluetooth_format_intro);
        formatText = findViewById(R.id.bluetooth_format_tv);
        clickView = findViewById(R.id.bluetooth_click);
        adContainer = findViewById(R.id.bluetooth_ad_container);

        topLeftView.setOnClickListener(this);
        volumeLayout.setOnClickListener(this);
        skipText.setOnClickListener(this);
        distanceAsk.setOnClickListener(this);
        formatIntroView.setOnClickListener(this);
        clickView.setOnClickListener(this);
        registerEventBus(this);


        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.bluetooth_title));
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Reads the value stored under "bluetooth_volume" with 0 passed as the fallback; the cast
        // requires that whatever is stored there is an Integer.
        Integer volumeLevelStore = (Integer) SPUtils.get("bluetooth_volume", 0);
        volumeLevel = volumeLevelStore;
        volumeValueText.setText(getString(R.string.bluetooth_volume_value, volumeLevelStore));
        // Only exactly 1004 checks the switch; any other source id leaves it off.
        if (appConfig.recordSourceId == 1004) {
            openSwitch.setChecked(true);
        } else {
            openSwitch.setChecked(false);
        }
        // Holds the raw source id as it was when the screen opened, not a checked flag.
        lastSwitchState = appConfig.recordSourceId;

        // Attached after the initial setChecked call, so setting the starting state cannot reach
        // this listener.
        openSwitch.setOnCheckedChangeListener(new CallbackDispatcher4(this, 8));
        // The null check keeps a second initDatas call from building another ad manager over the
        // first.
        if (adHelper == null) {
            adHelper = AppAdManager.buildNativeAdManager(this, getSupportFragmentManager(), adContainer,
                    71, "AD_ID_PLACEHOLDER_1", "AD_ID_PLACEHOLDER_2",
                    "AD_ID_PLACEHOLDER_3", "AD_ID_PLACEHOLDER_4",
                    "AD_ID_PLACEHOLDER_5", "AD_ID_PLACEHOLDER_6");
        }
    }

    @Override
    public void onClick(View view) {
        // When allowClick returns true the click is dropped and nothing below runs.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.top_left_view) {

            finish();
        } else if (id == R.id.bluetooth_volume_layout) {
            // The dialog is built once; its listener and volume are replaced on every open so they
            // always reflect the latest volumeLevel.
            if (volumeDialog == null) {
                WeakReference<BluetoothActivity> wrictivity = new WeakReference<>(this);
                VolumeDialog dialog = new VolumeDialog();
                dialog.volume = 0;
                dialog.initDialog(wrictivity.get());
                volumeDialog = dialog;
            }
            volumeDialog.listener = new VolumeListener(this);
            volumeDialog.volume = volumeLevel;
            // The text and seek bar are synced only when both views exist; otherwise only the
            // volume field is updated before show().
            if (volumeDialog.volumeValueView != null && volumeDialog.volumeSeekBar != null) {
                volumeDialog.refreshVolumeText(volumeLevel);
                volumeDialog.volumeSeekBar.setProgress(volumeLevel);
            }
            volumeDialog.show();
        } else if (id == R.id.bluetooth_distance_ask) {
            // Built once and reused; the pick listener is replaced on every open and the popup is
            // anchored to the bottom of rootLayout.
            if (distancePopup == null) {
                DistancePickerPopup popup = new DistancePickerPopup();
                popup.initPopWindow(this);
                distancePopup = popup;
            }
            distancePopup.pickListener = new PickListener(this);
            distancePopup.showBottom(rootLayout);
        } else if (id == R.id.bluetooth_skip) {
            // The source id is written before ContainerActivity starts, so the next screen already
            // reads 1004; with the switch off only a toast appears.
            if (openSwitch.checked) {
                AppConfigHolder.defaultConfig.recordSourceId = 1004;
                ContainerActivity.start(this, 6);
                finish();
            } else {
                ToastUtil.showString(getString(R.string.bluetooth_open_toast2));
            }
        } else if (id == R.id.bluetooth_format_intro) {
            // The format text and the click view are toggled together, and tapping the click view
            // hides both again.
            if (formatText.getVisibility() == View.GONE) {
                formatText.setVisibility(View.VISIBLE);
                clickView.setVisibility(View.VISIBLE);
            } else {
                formatText.setVisibility(View.GONE);
                clickView.setVisibility(View.GONE);
            }
        } else if (id == R.id.bluetooth_click) {
            clickView.setVisibility(View.GONE);
            formatText.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        // Unregistering first stops event 13 from arriving while the dialogs and the ad manager
        // are being released.
        unregisterEventBus(this);
        if (askDialog != null) {
            askDialog.release();
            askDialog = null;
        }
        if (volumeDialog != null) {
            volumeDialog.release();
            volumeDialog = null;
        }
        if (adHelper != null) {
            adHelper.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Only type 13 is handled; every other event type is ignored.
        switch (eventMessage.getEventType()) {
            case 13:
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                if (appConfig.isVip()) {
                    appConfig.recordSourceId = 1004;
                } else {
                    VipRechargeActivity.startWithAct(this, rechargeSource);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Members keep whatever state the switch has; non-members see it turned off on every
        // resume.
        if (!appConfig.isVip()) {
            if (openSwitch != null) {
                openSwitch.setChecked(false);
            }
        }
    }
}

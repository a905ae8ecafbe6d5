package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.HzBean;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcher2;
import unnamed.ActionDispatcher3;
import unnamed.HzPopWindow;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.NetworkUtils;
import unnamed.OverlayPermissionTask;
import unnamed.PickerPopWindow;
import unnamed.SubsectionSettingListener;

/**
 * 设置
 * Recording format (PickerPopWindow 0, ActionDispatcher3 stores it), sample rate (HzPopWindow,
 * stored as "custom_hz"), auto-split (PickerPopWindow 1, SubsectionSettingListener), the floating
 * clock (ActionDispatcher2; without the overlay permission PermissionDialogActivity asks, and
 * OverlayPermissionTask reads the answer on return), shake recording (MultiRoleCallback) and
 * the permission page (AppPermissionActivity), personalised recommendation (UserCenterActivity type 1).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public TextView formatText;
    public TextView sampleRateText;
    public TextView timeText;
    public SwitchButton activitySwitch;
    public SwitchButton shakeSwitch;
    public View permissionLayout;
    public boolean activityEnabled;
    public boolean isPaused;
    /** A downloaded file waiting to be installed (CallbackAdapter.onFileSelected). */
    public File tempFile;
    public final ArrayList<HzBean> sampleRates = new ArrayList<>();
    public PickerPopWindow formatPicker;
    public PickerPopWindow subsectionPicker;
    public HzPopWindow hzPopWindow;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initDatas() {
        ImageView backView = findViewById(R.id.top_left_view);
        formatText = findViewById(R.id.setting_format_text);
        sampleRateText = findViewById(R.id.setting_hz_text);
        timeText = findViewById(R.id.setting_sub_text);
        activitySwitch = findViewById(R.id.setting_float_switch);
        shakeSwitch = findViewById(R.id.setting_shake_switch);
        permissionLayout = findViewById(R.id.setting_permission_layout);
        backView.setOnClickListener(this);
        findViewById(R.id.setting_format_layout).setOnClickListener(this);
        findViewById(R.id.setting_hz_layout).setOnClickListener(this);
        findViewById(R.id.setting_sub_layout).setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        findViewById(R.id.setting_recommend_layout).setOnClickListener(this);

        sampleRates.add(new HzBean("11KHz", 11025));
        sampleRates.add(new HzBean("12KHz", 12000));
        sampleRates.add(new HzBean("16KHz", 16000));
        sampleRates.add(new HzBean("22KHz", 22050));
        sampleRates.add(new HzBean("24KHz", 24000));
        sampleRates.add(new HzBean("32KHz", 32000));
        sampleRates.add(new HzBean("44KHz", 44100));
        sampleRates.add(new HzBean("48KHz", 48000));

        formatText.setText(formatName(AppConfig.getRecordFormat()));
        sampleRateText.setText(sampleRateName(AppConfig.getCustomHz()));
        timeText.setText(subsectionName((Integer) SPUtils.get("subsection_time", 0)));
        // The switch follows the saved setting only while the permission is still granted.
        activityEnabled = AppConfig.isActivitySwitchOn() && PermissionHelper.checkActivityPer(this);
        activitySwitch.setChecked(activityEnabled);
        activitySwitch.setOnCheckedChangeListener(new ActionDispatcher2(this, 0));
        shakeSwitch.setChecked((Boolean) SPUtils.get("shake", Boolean.FALSE));
        shakeSwitch.setOnCheckedChangeListener(new MultiRoleCallback(this, 0));
        NetworkUtils.sendEventWithType(this, "2021_app_setting", "进入设置页面");
    }

    /** 1 MP3, 2 WAV, 3 AAC, as ActionDispatcher3 stores them. */
    public static String formatName(int format) {
        switch (format) {
            case 2:
                return "WAV";
            case 3:
                return "AAC";
            default:
                return "MP3";
        }
    }

    public final String sampleRateName(int value) {
        for (HzBean bean : sampleRates) {
            if (bean.getValue() == value) {
                return bean.getName();
            }
        }
        return "44KHz";
    }

    /** The picker's label for a stored split time in seconds (SubsectionSettingListener's map). */
    public final String subsectionName(int seconds) {
        switch (seconds) {
            case 60 * 5:
                return getString(R.string.setting_sub_5m);
            case 60 * 10:
                return getString(R.string.setting_sub_10m);
            case 60 * 15:
                return getString(R.string.setting_sub_15m);
            case 60 * 30:
                return getString(R.string.setting_sub_30m);
            case 60 * 45:
                return getString(R.string.setting_sub_45m);
            case 60 * 60:
                return getString(R.string.setting_sub_60m);
            case 60 * 90:
                return getString(R.string.setting_sub_90m);
            case 60 * 60 * 2:
                return getString(R.string.setting_sub_2h);
            case 60 * 60 * 4:
                return getString(R.string.setting_sub_4h);
            default:
                return getString(R.string.setting_sub_close);
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.setting_format_layout) {
            if (formatPicker == null) {
                formatPicker = new PickerPopWindow();
                formatPicker.pickType = 0;
                formatPicker.listener = new ActionDispatcher3(this, 0);
                formatPicker.initPopWindow(this);
            }
            formatPicker.selectTitle(formatText.getText().toString());
            formatPicker.showBottom(v);
        } else if (id == R.id.setting_hz_layout) {
            if (hzPopWindow == null) {
                hzPopWindow = new HzPopWindow();
                hzPopWindow.owner = new ActionDispatcher(this, 0);
                hzPopWindow.initPopWindow(this);
            }
            hzPopWindow.selectedHz = sampleRateText.getText().toString();
            hzPopWindow.setHzProgress(hzPopWindow.selectedHz);
            hzPopWindow.showBottom(v);
        } else if (id == R.id.setting_sub_layout) {
            if (subsectionPicker == null) {
                subsectionPicker = new PickerPopWindow();
                subsectionPicker.pickType = 1;
                subsectionPicker.listener = new SubsectionSettingListener(this);
                subsectionPicker.initPopWindow(this);
            }
            subsectionPicker.selectTitle(timeText.getText().toString());
            subsectionPicker.showBottom(v);
        } else if (id == R.id.setting_permission_layout) {
            gotoActivity(AppPermissionActivity.class);
        } else if (id == R.id.setting_recommend_layout) {
            // The account centre's type 1 is the personalised-ads switch.
            startActivity(new Intent(this, UserCenterActivity.class).putExtra("home_come_type", 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Back from the overlay page that the switch opened (PermissionDialogActivity type 8): the
        // permission is read half a second later and the switch follows it.
        if (activitySwitch != null && activitySwitch.isChecked() && !activityEnabled) {
            permissionLayout.postDelayed(new OverlayPermissionTask(this), 500);
        }
    }
}

/*
 * Shows a dialog-style prompt about the bluetooth headset, configured by two boolean intent
 * extras, "record_resume" and "record_type". With "record_resume" set, dismissing either saves or
 * discards the recording at the config's record path, clears that path and posts event 74. Without
 * it, dismissing posts event 75 only when "record_type" is set. The connect button opens the
 * system bluetooth settings and leaves the dialog open. On every resume a connected headset makes
 * the screen post event 75 and close itself, so coming back from settings with a headset attached
 * dismisses it.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.BluetoothUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;

import unnamed.AppConfigHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;
import unnamed.RecordUtils;

public class BluetoothDialogActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout rootLayout;
    public TextView cancelText;
    public TextView connectText;
    public TextView titleText;
    public TextView contentText;

    @Override
    public final void finish() {
        super.finish();
        // Every exit, whether by click or from onResume, plays the center animations.
        overridePendingTransition(R.anim.center_in, R.anim.center_out);
    }
    /**
     * Both flags default to false when the starting intent lacks the extra.
     */
    public boolean recordResume = false;
    public boolean recordTypeFlag = false;
    @Override
    public final int getLayoutRes() {
        return R.layout.activity_bluetooth_dialog;
    }

    @Override
    public final void initDatas() {
        rootLayout = findViewById(R.id.bluetooth_root_layout);
        cancelText = findViewById(R.id.bluetooth_cancel);
        connectText = findViewById(R.id.bluetooth_connect);
        titleText = findViewById(R.id.dialog_ask_title);
        contentText = findViewById(R.id.dialog_ask_content);

        rootLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        connectText.setOnClickListener(this);

        recordResume = getIntent().getBooleanExtra("record_resume", false);
        recordTypeFlag = getIntent().getBooleanExtra("record_type", false);
        // With "record_type" the failure title, content and retry label are used; otherwise only
        // the cancel label changes.
        if (recordTypeFlag) {
            titleText.setText(getString(R.string.bluetooth_fail_title));
            contentText.setText(getString(R.string.bluetooth_fail_content));
            connectText.setText(getString(R.string.audio_to_text_reset));
        } else {
            cancelText.setText(getString(R.string.audio_del_cancel));
        }
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        // A tap on the root layout outside the card is handled exactly like cancel.
        if (id == R.id.bluetooth_root_layout || id == R.id.bluetooth_cancel) {
            if (recordResume) {
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // The file's base name is parsed with the pattern yyyyMMdd_HHmmss into epoch
                // millis, which serve both as the string timestamp and as the input for the
                // generated title.
                String dataPath = AppConfig.getRecordPath();
                File fileData = new File(dataPath);
                String simpleName = AudioPathUtils.getFileName(dataPath);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                long time = TimeUtils.string2Millis(simpleName, format);
                String timeData = String.valueOf(time);
                String nameTitle = appConfig.generateRecordName(time);
                // File.length() returns 0 for a missing file too, so a missing or empty recording
                // is deleted, a failure toast is shown and event 26 is posted; a non-empty one is
                // saved with a success toast and event 1.
                if (fileData.length() > 0) {
                    AudioBean bean = RecordUtils.createTimedAudioBean(fileData, dataPath,
                                                                      nameTitle, timeData, 0, true);
                    LogUtil.e("音频信息："+bean.toString());
                    bean.save();
                    appConfig.setRecordNameBase(bean.getTitle());
                    MiscUtils3.postRxMsgTo(1, EventBus.getDefault());
                    ToastUtil.showString(getString(R.string.toast_record_save_suc));
                } else {
                    FileUtil.deleteFile(fileData);
                    ToastUtil.showString(getString(R.string.toast_record_fail_again));
                    MiscUtils3.postRxMsgTo(26, EventBus.getDefault());
                }
                // The path is cleared after either outcome, so a later dismissal does not process
                // the same file again.
                appConfig.saveRecordPath("");
                MiscUtils3.postRxMsgTo(74, EventBus.getDefault());
            } else {
                if (recordTypeFlag) {
                    MiscUtils3.postRxMsgTo(75, EventBus.getDefault());
                }
            }
            finish();
        } else if (id == R.id.bluetooth_connect) {
            // The dialog stays open here; it is closed by onResume once a headset is found
            // connected.
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the value is already in place during the base class's
        // creation.
        isFullWindow = true;
        super.onCreate(savedInstanceState);
    }

    // 监听蓝牙连接
    @Override
    public final void onResume() {
        super.onResume();
        // Posts the same event 75 the cancel path uses for "record_type", then closes.
        if (BluetoothUtil.getInstance(this).isBlueToothHeadsetConnected()) {
            EventBus.getDefault().post(new EventMessage(75));
            finish();
        }
    }
}

/*
 * Reacts to the outcome of starting Bluetooth recording. Failure is logged and announced as event
 * 82 on the default EventBus. Success changes the app's recording settings and signals the
 * RecordManager's handler with message 0.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.utils.BluetoothUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;

public final class BluetoothRecordListener implements BluetoothUtil.IBluetoothConnectListener {
    public final Activity activity;
    public final RecordManager controller;

    public BluetoothRecordListener(RecordManager recordManager, Activity activity) {
        this.activity = activity;
        this.controller = recordManager;
    }

    @Override // com.briretra.audiorecord.utils.BluetoothUtil.IBluetoothConnectListener
    public final void onError(String message) {
        LogUtil.e("蓝牙录音.开始失败：" + message);
        MiscUtils3.postEvent(82, EventBus.getDefault());
    }

    @Override // com.briretra.audiorecord.utils.BluetoothUtil.IBluetoothConnectListener
    public final void onSuccess() {
        LogUtil.e("蓝牙录音.开始成功：");
        ToastUtil.showString("蓝牙录音开启成功");
        AppConfig config = AppConfigHolder.defaultConfig;
        // The current format and custom rate are copied into the manager before being overwritten
        // below, so the earlier values stay available.
        this.controller.savedSampleRate = AppConfig.getRecordFormat();
        this.controller.customSampleRate = AppConfig.getCustomHz();
        AppConfig.setRecordFormat(2);
        SPUtils.put("custom_hz", 8000);
        NetworkUtils.sendEventWithType(activity, "2022_bluetooth_record", "远程录音_录音_开始录制");
        // Sent only after the format and rate have been changed to 2 and 8000.
        this.controller.handler.sendEmptyMessage(0);
    }
}

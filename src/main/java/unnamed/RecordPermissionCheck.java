package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.RecordCallStActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class RecordPermissionCheck implements Runnable {
    public final RecordCallStActivity activity;

    public RecordPermissionCheck(RecordCallStActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the record switch and the stored call-record flag in line with the overlay permission.
     * Below API 23 neither is touched.
     */
    @Override
    public final void run() {
            // Ensure the API level is 23 or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check if the app has permission to draw over other apps.
                if (!Settings.canDrawOverlays(activity)) {
                    // Show a toast message about the missing overlay permission.
                    ToastUtil.showString(activity.getString(R.string.toast_call_record_float));

                    // If the permission is not granted, turn off the record switch and set call recording to false.
                    activity.recordSwitch.setChecked(false);
                    AppConfig config = AppConfigHolder.defaultConfig;
                    // setCallRecord is static, so the stored flag does not depend on the config
                    // local.
                    AppConfig.setCallRecord(false);
                } else {
                    // If the permission is granted, turn on the record switch and set call recording to true.
                    activity.recordSwitch.setChecked(true);
                    AppConfig config = AppConfigHolder.defaultConfig;
                    AppConfig.setCallRecord(true);

                    // Show a toast message confirming that call recording has been enabled.
                    ToastUtil.showString(activity.getString(R.string.toast_call_record_open));
                }
            }
    }
}

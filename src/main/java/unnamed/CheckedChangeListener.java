package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.RecordCallStActivity;
import com.briretra.audiorecord.widget.SwitchButton;

/**
 * The call-recording switch: turning it on checks the overlay permission first (and only then
 * turns call recording on), turning it off turns call recording off.
 */
public final class CheckedChangeListener implements SwitchButton.OnCheckedChangeListener {
    public final RecordCallStActivity activity;

    public CheckedChangeListener(RecordCallStActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            activity.checkRecordPermission();
        } else {
            AppConfigHolder.defaultConfig.setCallRecord(false);
        }
    }
}

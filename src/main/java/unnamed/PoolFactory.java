package unnamed;

import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.SilentUtils;
import com.briretra.audiorecord.widget.SwitchButton;

/**
 * Kind 11: the record page's "silent while recording" switch. A tap on the switch saves the
 * choice (read back through AppConfig.isRecordSilence) and, while a recording runs, turns the
 * phone's silent mode on or off at once.
 */
public final class PoolFactory implements SwitchButton.OnCheckedChangeListener {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        SPUtils.put("record_silence", isChecked);
        if (RecordManager.recordState == 1) {
            if (isChecked) {
                SilentUtils.silentSwitchOn(BaseApp.getInstance());
            } else {
                SilentUtils.silentSwitchOff(BaseApp.getInstance());
            }
        }
    }
}

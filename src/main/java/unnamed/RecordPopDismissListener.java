/*
 * When the pop-up closes, refreshes the record fragment's voice beautifier label and icon from the
 * configured voice name. An empty name restores the default text and the add icon and stops there.
 * A set name is shown with the beautifier icon; for a non-VIP user a VIP check with code 19 is
 * started first and the beautifier is marked pending.
 */
package unnamed;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.utils.TextUtil;

public final class RecordPopDismissListener implements BasePopWindow.OnDismissListener {
    public final RecordFragment fragment;

    public RecordPopDismissListener(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public final void onDismissListener() {
        AppConfig config = AppConfigHolder.defaultConfig;
        RecordFragment recordFragment = this.fragment;
        if (TextUtil.isEmpty(config.voiceName)) {
            recordFragment.voiceBeautifierText.setText(recordFragment.getString(R.string.main_home_voice_beautifier));
            recordFragment.beautifierTag.setImageResource(R.drawable.icon_record_add);
            return;
        }
        if (!config.isVip()) {
            RecordFragment.requestVipCheck(recordFragment, 19);
            recordFragment.beautifierPending = true;
        }
        recordFragment.voiceBeautifierText.setText(config.voiceName);
        recordFragment.beautifierTag.setImageResource(R.drawable.icon_record_beautifier_right);
    }
}

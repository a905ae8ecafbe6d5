/*
 * Reacts to the lifecycle of a membership dialog shown by a RecordFragment. The code value chooses
 * which fragment feature is rolled back if the user leaves without confirming: 13 for the denoise
 * switch, 19 for the voice effect. onClickSure sets the fragment's vipDialogShown flag, and
 * onDismiss reads it to skip the rollback; this listener never clears it.
 */
package unnamed;

import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.SwitchButton;

public final class RecordDialogListener implements DialogListener {
    public final int code;
    public final RecordFragment fragment;

    public RecordDialogListener(RecordFragment recordFragment, int i) {
        this.code = i;
        this.fragment = recordFragment;
    }

    @Override
    public final void onShow() {
        RecordFragment.reportRecordPraise(this.fragment);
    }

    @Override
    public final void onClickCancel() {
        // Only code 19 records a cancel event through NetworkUtils. Other codes do nothing on
        // cancel.
        if (this.code == 19) {
            NetworkUtils.sendEventWithType(RecordFragment.getFragmentContext(this.fragment), "2023_voice_beautifier_first", "统计用户选择声音美化后点击开始录音，跳转开通会员次数，取消一次，次数+1");
        }
    }

    @Override
    public final void onClickSure() {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        boolean loggedIn = AppConfig.isUserLoggedIn();
        RecordFragment recordFragment = this.fragment;
        // A logged-in user goes to the recharge screen for the fragment's recordType, otherwise to
        // LoginActivity.
        if (loggedIn) {
            VipRechargeActivity.startWithAct(RecordFragment.getFragmentContext(recordFragment), recordFragment.recordType);
        } else {
            recordFragment.gotoActivity(LoginActivity.class);
        }
        // Setting this flag makes the following onDismiss keep the feature state instead of
        // reverting it.
        recordFragment.vipDialogShown = true;
    }

    @Override
    public final void onDismiss() {
        RecordFragment recordFragment = this.fragment;
        if (!recordFragment.vipDialogShown) {
            SwitchButton button = recordFragment.denoiseSwitch;
            // Both rollbacks require denoiseSwitch to be non-null, even the code 19 path, which
            // never touches the switch.
            if (button != null) {
                int i = this.code;
                if (i == 13) {
                    // Code 13 unchecks the switch, clears resumeCheck and returns at once.
                    button.setChecked(false);
                    recordFragment.resumeCheck = false;
                    return;
                }
                if (i == 19) {
                    AppConfig appConfig = AppConfigHolder.defaultConfig;
                    // Code 19 resets the voice effect to 0 with an empty name, then updates the
                    // label from voiceName. A blank name restores the default text and the "add"
                    // icon; otherwise the name is shown with the other icon. It then shows a toast
                    // and clears beautifierPending.
                    appConfig.setVoiceEffect(0, "");
                    boolean empty = TextUtil.isEmpty(appConfig.voiceName);
                    TextView view = recordFragment.voiceBeautifierText;
                    if (empty) {
                        view.setText(recordFragment.getString(R.string.main_home_voice_beautifier));
                        recordFragment.beautifierTag.setImageResource(R.drawable.icon_record_add);
                    } else {
                        view.setText(appConfig.voiceName);
                        recordFragment.beautifierTag.setImageResource(R.drawable.icon_record_beautifier_right);
                    }
                    ToastUtil.showString(recordFragment.getString(R.string.toast_voice_beautifier_normal));
                    recordFragment.beautifierPending = false;
                }
            }
        }
    }
}

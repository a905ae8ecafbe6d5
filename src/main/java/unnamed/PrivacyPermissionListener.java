/*
 * Permission result callback for the privacy screen. On success it lets the user into the app; on
 * refusal it resets the screen and shows the refuse dialog.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class PrivacyPermissionListener implements PermissionHelper.PermissionListener {
    public final PrivacyActivity activity;

    public PrivacyPermissionListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override // com.briretra.audiorecord.utils.permission.PermissionHelper.PermissionListener
    public final void onFailure() {
        PrivacyActivity privacyActivity = this.activity;
        // On refusal, the background turns white and the permission hint fades out over 300 ms.
        // The refuse dialog then opens with its title, content, alternative, cancel and allow
        // texts.
        privacyActivity.rootLayout.setBackgroundColor(ContextCompat.getColor(privacyActivity, R.color.color_white));
        privacyActivity.permissionToastLayout.animate().alpha(0.0f).setDuration(300L).start();
        privacyActivity.showRefuseDialog(privacyActivity.getString(R.string.privacy_dialog_title_per), privacyActivity.getString(R.string.privacy_dialog_content_per), privacyActivity.getString(R.string.privacy_dialog_other_per), privacyActivity.getString(R.string.file_save_button_cancel), privacyActivity.getString(R.string.per_allow_privacy), true);
    }

    @Override // com.briretra.audiorecord.utils.permission.PermissionHelper.PermissionListener
    public final void onSuccess() {
        int state = PrivacyActivity.INITIAL_STATE;
        this.activity.enterApp();
    }
}

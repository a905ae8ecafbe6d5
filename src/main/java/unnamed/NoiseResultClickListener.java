/*
 * Click handler for the noise result screen that shares the result image if storage permission is
 * held, and otherwise opens the permission dialog activity.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseResultFragment;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class NoiseResultClickListener implements View.OnClickListener {
    public final NoiseResultFragment fragment;

    public NoiseResultClickListener(NoiseResultFragment noiseResultFragment) {
        this.fragment = noiseResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoiseResultFragment fragment = this.fragment;
        // The permission check runs again on every click, so a grant made in between takes effect
        // on the next click.
        if (PermissionHelper.isHasStoragePer(fragment.getMContext())) {
            fragment.shareResultImage();
            return;
        }
        // No sharing happens on this path. The dialog gets the title, toast and content strings
        // for storage-save permission.
        PermissionDialogActivity.startWithSubCount(fragment.getMContext(), fragment.getString(R.string.per_title_storage_save),
                fragment.getString(R.string.per_title_storage_save_toast),
                fragment.getString(R.string.per_title_storage_save_content), 3);
    }
}

/*
 * Marks a LocalListFragment upload as cancelled and tells the user so with a toast.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class LocalUploadCancelListener implements UploadCancelListener {

    public final LocalListFragment fragment;

    public LocalUploadCancelListener(LocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        // This sets only the flag; it is left to whatever code reads isCancel to stop the upload.
        this.fragment.isCancel = true;
        ToastUtil.s(this.fragment.getString(R.string.toast_cancel_upload));
    }
}

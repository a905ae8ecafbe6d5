package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui_long.fragment.EditCoverFragment;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

/**
 * Microphone and storage request of the long-audio editor's "replace by recording" button: once
 * both are granted the replace action runs; a refusal leaves the screen as it is.
 */
public final class CoverPermissionCallback implements PermissionHelper.PermissionListener {
    public final EditCoverFragment fragment;
    public final View view;

    public CoverPermissionCallback(EditCoverFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        if (fragment.replaceAction != null) {
            fragment.replaceAction.runThrottled();
        }
    }

    @Override
    public final void onFailure() {
    }
}

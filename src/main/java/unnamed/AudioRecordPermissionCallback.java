package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.fragment.AudioRecordFragment;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

/**
 * Microphone and storage request of the clip screen's "replace by recording" button: once both
 * are granted the tap goes on as if they had been there; a refusal leaves the screen as it is.
 */
public final class AudioRecordPermissionCallback implements PermissionHelper.PermissionListener {
    public final AudioRecordFragment fragment;
    public final View view;

    public AudioRecordPermissionCallback(AudioRecordFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        if (fragment.recordController != null) {
            fragment.recordController.onDebouncedClick();
        }
    }

    @Override
    public final void onFailure() {
    }
}

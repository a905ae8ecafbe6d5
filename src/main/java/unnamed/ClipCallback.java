/*
 * Bridges audio-cut results back to the clip fragment it wraps. Errors go to the fragment's
 * progress display, and a finished cut shows a toast and hands the output path to
 * ClipFragment.onClipSuccess. A success or a failure ends by closing the fragment's progress
 * dialog.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final class ClipCallback implements AudioCutCallback {
    public final ClipFragment fragment;

    public ClipCallback(ClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(int progress, String message) {
        // The progress value and message are passed through unchanged, so the fragment decides how
        // an error is shown.
        this.fragment.updataProgress(progress, message);
    }

    @Override
    public final void onList(ArrayList arrayList) {
    }

    @Override
    public final void onResult(String path) {

            // With no audioBean loaded, the success toast and the callback are both skipped, but
            // the dialog is still dismissed below.
            if(this.fragment.audioBean != null){
                ToastUtil.showString(this.fragment.getString(R.string.toast_clip_audio_suc));
                ClipFragment.onClipSuccess(this.fragment, path);
            }

            this.fragment.dismissProgressDialog();

    }

    @Override
    public final void onFail() {
        this.fragment.dismissProgressDialog();
        ToastUtil.showString(this.fragment.getString(R.string.toast_clip_audio_fail));

    }
}

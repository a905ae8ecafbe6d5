/*
 * Routes audio-cut callbacks to an EditCutFragment. Progress and message updates are passed
 * straight through. A failure closes the progress dialog and shows a failure toast. A result shows
 * a success toast and opens the new file, but only while the fragment still holds an audio bean.
 * List results are ignored.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditCutFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final class ClipAudioListener implements AudioCutCallback {
    public final EditCutFragment fragment;

    public ClipAudioListener(EditCutFragment editCutFragment) {
        this.fragment = editCutFragment;
    }

    @Override // unnamed.AudioCutCallback
    public final void onError(int progress, String message) {
        // The integer and message are handed unchanged to the fragment's updataProgress.
        this.fragment.updataProgress(progress, message);
    }

    @Override // unnamed.AudioCutCallback
    public final void onList(ArrayList arrayList) {
    }

    @Override // unnamed.AudioCutCallback
    public final void onFail() {
        EditCutFragment editCutFragment = this.fragment;
        // The dialog is dismissed before the toast, so the user is not left with a spinner after a
        // failed cut.
        editCutFragment.dismissProgressDialog();
        ToastUtil.showString(editCutFragment.getString(R.string.toast_clip_audio_fail));
    }

    @Override // unnamed.AudioCutCallback
    public final void onResult(String audioPath) {
        EditCutFragment editCutFragment = this.fragment;
        // With no audioBean loaded, the result is dropped with no toast and nothing opened.
        if (editCutFragment.audioBean != null) {
            ToastUtil.showString(editCutFragment.getString(R.string.toast_clip_audio_suc));
            editCutFragment.openEditedAudio(audioPath);
        }
    }
}

/*
 * Relays an audio split job's callbacks to the editing fragment that owns it. Start opens a
 * progress dialog titled with the edit string, and each progress call forwards the value and text.
 * A ready file is logged, announced in a toast and passed to the fragment's static applyAudioFile,
 * and failure closes the dialog.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class EditSplitProgressListener implements AudioSplitListener {

    public final EditSplitFragment fragment;

    public EditSplitProgressListener(EditSplitFragment editSplitFragment) {
        this.fragment = editSplitFragment;
    }

    @Override // unnamed.AudioSplitListener
    public final void onProgress(int progress, String text) {
        this.fragment.updataProgress(progress, text);
    }

    @Override // unnamed.AudioSplitListener
    public final void onFileReady(String path) {
        LogBuilder.logMessage("新的文件路径是：", path);
        int completeMessage = R.string.toast_audio_edit_complete;
        EditSplitFragment editSplitFragment = this.fragment;
        ToastUtil.showString(editSplitFragment.getString(completeMessage));
        EditSplitFragment.applyAudioFile(editSplitFragment, path);
    }

    @Override // unnamed.AudioSplitListener
    public final void onFail() {
        // Failure shows no toast; it only removes the dialog opened by onStart.
        this.fragment.dismissProgressDialog();
    }

    @Override // unnamed.AudioSplitListener
    public final void onStart() {
        int dialogTitle = R.string.dialog_title_edit;
        EditSplitFragment editSplitFragment = this.fragment;
        editSplitFragment.showFFmpegProgressDialog(editSplitFragment.getString(dialogTitle));
    }
}

/*
 * Relays the progress of an audio split to a Split2Fragment. Start opens a progress dialog titled
 * with dialog_title_edit, and progress values pass straight to updataProgress. A finished file
 * shows a completion toast and opens the result at its path. Failure shows an error toast and
 * closes the dialog.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.Split2Fragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class SplitProgressListener implements AudioSplitListener {
    public final Split2Fragment fragment;

    @Override
    public final void onStart() {
        Split2Fragment split2Fragment = this.fragment;
        split2Fragment.showFFmpegProgressDialog(split2Fragment.getString(R.string.dialog_title_edit));
    }

    public SplitProgressListener(Split2Fragment split2Fragment) {
        this.fragment = split2Fragment;
    }

    @Override
    public final void onProgress(int progress, String message) {
        // The progress value and message pass through unchanged, so their range is whatever the
        // splitter reports.
        this.fragment.updataProgress(progress, message);
    }

    @Override
    public final void onFileReady(String path) {
        StringHelper.concat("新的文件路径是：", path);
        Split2Fragment split2Fragment = this.fragment;
        ToastUtil.showString(split2Fragment.getString(R.string.toast_audio_edit_complete));
        Split2Fragment.openSplitResult(split2Fragment, path);
    }

    @Override
    public final void onFail() {
        Split2Fragment split2Fragment = this.fragment;
        ToastUtil.showString(split2Fragment.getString(R.string.toast_file_error));
        split2Fragment.dismissProgressDialog();
    }
}

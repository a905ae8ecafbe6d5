/*
 * Runs one of two edit actions on an EditVoiceFragment, chosen by the constructor used: the
 * one-argument constructor sets mode 0, and the two-argument one sets mode 1 and ignores its int.
 * Mode 0 shows a progress dialog and passes the audio path to the shared executor with a
 * TaskDispatcher. Any other mode runs the fragment's speed editor with a CallbackHandler, doing
 * nothing when no editor is set.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.FileUtil;

import java.io.File;

public final class EditVoiceRunnable implements Runnable {

    public final int mode;
    public final EditVoiceFragment fragment;

    // ====== Execution ======
    @Override
    public void run() {

        switch (mode) {
            case 0: {
                this.fragment.showFFmpegProgressDialog(this.fragment.getString(
                        R.string.dialog_title_edit));
                String getFilePath = this.fragment.audioBean.getFilePath();
                // A title that fails the FAT filename check first moves the file to a timestamped
                // .mp3 in the edit temp directory. The new path then replaces the original for the
                // task.
                if (!FileUtil.isValidFatFilename(this.fragment.audioBean.getTitle())) {
                    File dest = new File(AudioPathUtils.getEditTempDir(), CommonUtils2.appendTimestamp(".mp3", new StringBuilder()));
                    AudioPathUtils.moveFile(new File(this.fragment.audioBean.getFilePath()), dest);
                    getFilePath = dest.getAbsolutePath();
                }
                NetworkUtils.executor.execute(getFilePath, new TaskDispatcher(
                        8, this.fragment, getFilePath));
                return;
            }
            default: {
                if (this.fragment.speedEditor != null) {
                    ExportDelegate editor = this.fragment.speedEditor;
                    CallbackHandler callback = new CallbackHandler(
                            this.fragment, 16);
                    editor.execute(callback);
                }
                return;
            }
        }
    }

    public EditVoiceRunnable(EditVoiceFragment fragment) {
        this.mode = 0;
        this.fragment = fragment;
    }
    public EditVoiceRunnable(EditVoiceFragment fragment, int b) {
        this.mode = 1;
        this.fragment = fragment;
    }

}

/*
 * Reacts to a finished single-file copy by starting conversion of the file given at construction
 * through the shared NetworkUtils executor.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.CopyUtil;

import java.io.File;

public final class FileCopyListener implements CopyUtil.OnCopyListener {
    public final File file;
    public final AudioClipActivity activity;

    public FileCopyListener(AudioClipActivity activity, File file) {
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void onCopyTwoSuc(String firstPath, String secondPath) {
    }

    @Override
    public final void onCopySingleSuc(String path) {
        // The copied path argument is not used; the stored file's absolute path is converted
        // instead.
        MultiTaskCallback callback = NetworkUtils.executor;
        File file = this.file;
        callback.startConvert(file.getAbsolutePath(), new ActionHandler(1, this, file));
    }
}

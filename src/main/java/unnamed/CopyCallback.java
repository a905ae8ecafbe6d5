package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.utils.CopyUtil;

/**
 * Save of an edited clip: once the clip is copied into the app's folder, the new recording opens
 * in place of the current screen (ClipFragment.onClipSuccess).
 */
public final class CopyCallback implements CopyUtil.OnCopyListener {
    public final ClipFragment fragment;
    public final String targetPath;

    public CopyCallback(ClipFragment fragment, String targetPath) {
        this.fragment = fragment;
        this.targetPath = targetPath;
    }

    @Override
    public void onCopySingleSuc(String copyPath) {
        ClipFragment.onClipSuccess(fragment, targetPath);
    }

    @Override
    public void onCopyTwoSuc(String copyPath, String textPath) {
    }
}

package unnamed;

import com.briretra.audiorecord.mvp.ui_long.fragment.EditMusicFragment;
import com.briretra.audiorecord.utils.CopyUtil;

public final class EditMusicCopyListener implements CopyUtil.OnCopyListener {
    public final EditMusicFragment fragment;

    public EditMusicCopyListener(EditMusicFragment editMusicFragment) {
        this.fragment = editMusicFragment;
    }

    /**
     * Two-file copies are ignored here.
     */
    @Override
    public final void onCopyTwoSuc(String firstPath, String secondPath) {
    }

    @Override
    public final void onCopySingleSuc(String copiedPath) {
        // The copied file at copiedPath is loaded as the second wave beside the fragment's musicPath.
        EditMusicFragment editMusicFragment = this.fragment;
        editMusicFragment.mixWaveLayout.startMix(editMusicFragment.musicPath, copiedPath);
    }

}

package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.MusicFragment;
import com.briretra.audiorecord.utils.CopyUtil;

/**
 * The clip screen's music tab (as EditMusicCopyListener is for the long editor): once the picked
 * music is copied, the copy is mixed with the fragment's recording.
 */
public final class MusicCopyCallback implements CopyUtil.OnCopyListener {
    public final MusicFragment fragment;

    public MusicCopyCallback(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCopySingleSuc(String copyPath) {
        fragment.waveLayout.startMix(fragment.musicPath, copyPath);
    }

    @Override
    public final void onCopyTwoSuc(String copyPath, String textPath) {
    }
}

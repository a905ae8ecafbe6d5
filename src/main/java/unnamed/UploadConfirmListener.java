package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;

/**
 * The local list's upload notice: confirming asks the server for an upload token for the audio
 * (its size goes with the request); cancelling does nothing.
 */
public final class UploadConfirmListener implements AskDialogListener {
    public final LocalListFragment fragment;
    public final AudioBean audioBean;
    public final long audioSize;

    public UploadConfirmListener(LocalListFragment fragment, AudioBean audioBean, long audioSize) {
        this.fragment = fragment;
        this.audioBean = audioBean;
        this.audioSize = audioSize;
    }

    @Override
    public void onClickCancel() {
    }

    @Override
    public void onClickSure() {
        fragment.getUploadToken(audioBean, audioSize);
    }
}

package unnamed;

import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;

/**
 * Export of one local recording to the public music folder (as LocalListLoadCallback is for a
 * list): the list is rescanned and the view told the result for the single file.
 */
public final class AudioDownloadCallback implements CompletionCallback {
    public final LocalListPresenter presenter;

    public AudioDownloadCallback(LocalListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Object result) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoadingDialog();
            presenter.loadLocalAudios();
            presenter.getView().checkoutAudioSuc((Boolean) result, true);
        }
    }
}

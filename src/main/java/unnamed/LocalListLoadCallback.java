package unnamed;

import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;

public final class LocalListLoadCallback implements CompletionCallback {
    public final LocalListPresenter presenter;

    public LocalListLoadCallback(LocalListPresenter localPresenter) {
        this.presenter = localPresenter;
    }

    @Override
    public final void onComplete(Object result) {
        LocalListPresenter localPresenter = presenter;
        // Does nothing once the view is detached. The list is refreshed before the result is
        // reported, and result must be a Boolean.
        if (localPresenter.getView() != null) {
            localPresenter.getView().hideLoadingDialog();
            localPresenter.loadLocalAudios();
            localPresenter.getView().checkoutAudioSuc((Boolean) result, false);
        }
    }
}

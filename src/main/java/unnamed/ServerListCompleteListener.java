/*
 * Runs when the server-list task completes, but only while the presenter still has a view. It
 * hides the loading dialog and starts a FileScanTask over the music export directory. It then
 * passes the result, which must be a Boolean, to onCheckoutResult.
 */
package unnamed;

import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;

import java.io.File;

public final class ServerListCompleteListener implements CompletionCallback {
    public final ServerListPresenter presenter;

    public ServerListCompleteListener(ServerListPresenter serverListPresenter) {
        this.presenter = serverListPresenter;
    }

    @Override
    public final void onComplete(Object result) {
        ServerListPresenter serverListPresenter = this.presenter;
        // With no view attached, the result is dropped and no scan starts.
        if (serverListPresenter.getView() != null) {
            ((ServerListView) serverListPresenter.getView()).hideLoadingDialog();
            File file = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            serverListPresenter.model.getClass();
            new FileScanTask(file, 1).execute(new Void[0]);
            ((ServerListView) serverListPresenter.getView()).onCheckoutResult((Boolean) result);
        }
    }
}

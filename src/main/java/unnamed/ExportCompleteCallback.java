package unnamed;

import com.briretra.audiorecord.mvp.presenter.CallListPresenter;

import java.io.File;

public final class ExportCompleteCallback implements CompletionCallback {
    public final CallListPresenter presenter;

    public ExportCompleteCallback(CallListPresenter callListPresenter) {
        this.presenter = callListPresenter;
    }

    @Override
    public final void onComplete(Object result) {
        CallListPresenter callListPresenter = this.presenter;
        // Nothing runs once the view is detached. result must be a Boolean, which sets the VIP badge
        // visibility.
        if (callListPresenter.getView() != null) {
            ((ServerListView) callListPresenter.getView()).hideLoadingDialog();
            new FileScanTask(new File(AudioPathUtils.MUSIC_EXPORT_DIR), 0).execute(new Void[0]);
            ((ServerListView) callListPresenter.getView()).setVipVisible((Boolean) result);
        }
    }
}

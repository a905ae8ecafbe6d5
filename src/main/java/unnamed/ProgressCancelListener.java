/*
 * When the progress dialog is cancelled, this logs the request and disposes the handler's observer
 * subscription unless it is already disposed.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final LoadingHandler mProgressDialogHandler;

    public ProgressCancelListener(LoadingHandler mProgressDialogHandler) {
        this.mProgressDialogHandler = mProgressDialogHandler;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ProgressObserver progressObserver = this.mProgressDialogHandler.observer;
        // The getClass call acts as a null check, so a null observer throws NullPointerException
        // before anything is logged.
        progressObserver.getClass();
        Log.e("ProgressObserver____ ", "requestCancel: ");
        if (progressObserver.subscription.isDisposed()) {
            return;
        }
        progressObserver.subscription.dispose();
    }
}

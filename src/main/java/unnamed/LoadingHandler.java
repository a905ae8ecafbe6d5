package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briretra.audiorecord.R;

/**
 * Loading dialog of a request made with BaseModel.subscribe(..., isShow = true): ProgressObserver
 * sends message 1 when the request starts (the dialog shows) and message 2 when it ends (the dialog
 * closes). When cancelable, cancelling the dialog disposes the request (ProgressCancelListener).
 */
public final class LoadingHandler extends Handler {
    public Context context;
    public ProgressObserver observer;
    public boolean cancelable;
    public ProgressDialog dialog;

    public LoadingHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage(context.getString(R.string.dialog_loading));
                dialog.setCancelable(cancelable);
                if (cancelable) {
                    dialog.setOnCancelListener(new ProgressCancelListener(this));
                }
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (msg.what == 2 && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

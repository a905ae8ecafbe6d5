package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Handles the deny choice in the SSL error dialog. holder.callback must be an SslErrorHandler and
 * holder.taskData an Activity.
 */
public final class SslDenyClickListener implements DialogInterface.OnClickListener {
    public final UploadRunnable holder;

    public SslDenyClickListener(UploadRunnable uploadRunnable) {
        this.holder = uploadRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((SslErrorHandler) this.holder.callback).cancel();
        ArrayBase.report(((com.alipay.sdk.m.c0.d) this.holder.owner).h, "net", "SSLDenied", "2");
        CoreUtils.lastKey = CoreUtils.buildCancelStatus();
        ((Activity) this.holder.taskData).finish();
    }
}

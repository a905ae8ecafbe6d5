package com.hihonor.adsdk.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.utils.ContextUtils;

/**
 * AlertDialog相关接口安全性防护
 */
public abstract class SafeAlertDialog extends AlertDialog {
    private static final String LOG_TAG = "SafeAlertDialog";

    /**
     * Creates an alert dialog with the default theme.
     */
    public SafeAlertDialog(Context context) {
        super(context);
    }

    /**
     * Creates an alert dialog that uses an explicit theme resource.
     */
    public SafeAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Creates an alert dialog that is cancelable or not.
     */
    public SafeAlertDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelCallBack) {
        super(context, cancelable, cancelCallBack);
    }

    /**
     * Shows the dialog only if its context is still valid; failures while showing are caught and logged.
     */
    @Override
    public void show() {
        // An invalid context skips super.show() entirely; only onShowFailed runs on this path, and
        // onShowFinally does not.
        if (!ContextUtils.isContextValid(getContext())) {
            Logger.warn(LOG_TAG, "Context is not valid," + this.getClass().getName() + " cannot show");
            this.onShowFailed();
            return;
        }

        try {
            super.show();
            // onShowSuccess runs inside the try, so if it throws, onShowFailed also runs for the
            // same attempt.
            onShowSuccess();
            Logger.info(LOG_TAG, "AlertDialog show success");
        } catch (Throwable e) {
            this.onShowFailed();
            Logger.error(LOG_TAG, "AlertDialog show failed: " + e.getMessage());
        } finally {
            // Runs after both the success and the failure path, after whichever callback already
            // ran.
            this.onShowFinally();
            Logger.info(LOG_TAG, "AlertDialog show finally");
        }
    }

    /**
     * This method is called after the alert dialog has been shown successfully.
     */
    public void onShowSuccess() {
    }

    /**
     * This method will be called once this alert dialog show failed.
     */
    public void onShowFailed() {
    }

    /**
     * This method is called after every show attempt with a valid context, whether it succeeded or failed.
     */
    public void onShowFinally() {
    }

}

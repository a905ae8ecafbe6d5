package com.briretra.audiorecord.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's custom dialogs: initDialog builds a title-less dialog on the activity whose
 * content is the subclass's getContentViewCus view; onShowListener and onDissMissListener run
 * when it shows and closes.
 */
public abstract class BaseDialog implements IBaseDialogView {
    public Activity mContext;
    private Dialog dialog;

    public abstract void onShowListener();

    public abstract void onDissMissListener();

    public void initDialog(Activity activity) {
        mContext = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = getContentViewCus(activity);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnShowListener(d -> onShowListener());
        dialog.setOnDismissListener(d -> onDissMissListener());
    }

    public void show() {
        if (dialog != null && mContext != null && !mContext.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Shows the dialog with its window the given width in pixels. */
    public void show(int width) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Whether a touch outside the dialog or the back key closes it. */
    public void setOutsideCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
        }
    }

    /** Shows the dialog without dimming the screen behind it. */
    public void showNullBackground() {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0f);
        }
        show();
    }

    /** Closes the dialog and drops the activity. */
    public void release() {
        dismiss();
        dialog = null;
        mContext = null;
    }
}

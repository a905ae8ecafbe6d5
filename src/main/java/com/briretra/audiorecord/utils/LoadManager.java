package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The screen's waiting dialog: a spinner with an optional message. */
public class LoadManager {
    private Activity activity;
    private Dialog dialog;
    private TextView tipView;

    public LoadManager(Activity activity) {
        this.activity = activity;
    }

    private boolean canShow() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private void build() {
        if (dialog != null) {
            return;
        }
        int pad = DisplayUtil.dip2px(activity, 20);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DisplayUtil.dip2px(activity, 8));
        box.setBackground(bg);
        box.addView(new ProgressBar(activity));
        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(0, pad / 2, 0, 0);
        box.addView(tipView);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    private void show(String msg, boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (!canShow()) {
            return;
        }
        build();
        changeTip(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(listener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoadDialog() {
        show(null, true, null);
    }

    public void showMsgDialogNow(String msg, boolean cancelable) {
        show(msg, cancelable, null);
    }

    public void showDialogWithListener(String msg, boolean cancelable, DialogInterface.OnDismissListener listener) {
        show(msg, cancelable, listener);
    }

    public void changeTip(String msg) {
        if (tipView != null) {
            tipView.setText(msg);
            tipView.setVisibility(TextUtil.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing() && canShow()) {
            dialog.dismiss();
        }
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}

/*
 * Base for full-width dialogs whose subclass supplies a layout: the constructor drops the title
 * bar, makes the window background transparent, closes on outside touch, inflates getLayoutId() as
 * content, then stretches the window to the display width with a custom animation style. firstShow
 * turns false after the first show().
 */
package com.briretra.audiorecord.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.briretra.audiorecord.R;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BaseServerDialog extends Dialog {
    @Override
    public void show() {
        super.show();
        if (firstShow) {
            firstShow = !firstShow;
        }
    }

    /**
     * Called from the constructor, before subclass field initialisers run, so implementations
     * cannot rely on subclass fields.
     */
    abstract public int getLayoutId();

    public final View contentView;

    public BaseServerDialog(Context context) {
        // Theme 0 selects the context's default dialog theme.
        super(context, 0);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        setupWindow(context);
    }

    /**
     * Subclasses can read this after show() to tell the first display from later ones.
     */
    public boolean firstShow = true;


    /**
     * 为对话框设置一系列属性
     */
    public void setupWindow(Context context) {
        Window w = getWindow();
        // The context must be an Activity; any other Context fails the cast.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = d.getWidth();
        w.setAttributes(lp);
        w.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
    }
}

/*
 * Inflates a small toast-style floating layout and wires its close text to a
 * ToastCloseClickListener. The view does not add itself to a window or keep any state; code
 * outside this class has to place it on screen.
 */
package com.briretra.audiorecord.widget.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;

import unnamed.ToastCloseClickListener;

public class FloatWindowToastView extends LinearLayout {
    public FloatWindowToastView(Context context ) {
        super(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_toast, this);
        View view  = findViewById(R.id.sky_all);
        int windowWidth  = view.getLayoutParams().width;
        int windowHeight=view.getLayoutParams().height;
        LinearLayout toastWindowLayout = view.findViewById(R.id.toast_window_layout);
        TextView closeText = view.findViewById(R.id.toast_close);
        // The listener is built with no arguments, so it gets no reference to this view or its
        // window.
        closeText.setOnClickListener( new ToastCloseClickListener());
    }
}

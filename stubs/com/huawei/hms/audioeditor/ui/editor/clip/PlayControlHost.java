// Part of the audio-editor UI kit's play-control bar that the bundled code lacks (not served):
// holding the "+" time button steps the time forward every 100 ms (PlayProgressRunnable) after a
// 500 ms press, until the finger lifts.
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

class PlayControlHost implements View.OnTouchListener {
    final DefaultPlayControlView playControl;

    PlayControlHost(DefaultPlayControlView playControl) {
        this.playControl = playControl;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return repeatWhilePressed(playControl, event, new PlayProgressRunnable(this));
    }

    /** Starts repeat after a long press and stops it when the touch ends; the click still fires. */
    static boolean repeatWhilePressed(DefaultPlayControlView view, MotionEvent event, Runnable repeat) {
        if (view.touchHandler == null) {
            view.touchHandler = new Handler(Looper.getMainLooper());
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && DefaultPlayControlView.isInteractive(view)) {
            stop(view);
            view.touchRunnable = repeat;
            view.touchHandler.postDelayed(repeat, 500);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stop(view);
        }
        return false;
    }

    private static void stop(DefaultPlayControlView view) {
        if (view.touchRunnable != null) {
            view.touchHandler.removeCallbacks(view.touchRunnable);
            view.touchRunnable = null;
        }
    }
}

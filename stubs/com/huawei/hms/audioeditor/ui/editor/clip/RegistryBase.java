// Part of the audio-editor UI kit's play-control bar that the bundled code lacks (not served):
// holding the "-" time button steps the time back every 100 ms after a 500 ms press, until the
// finger lifts.
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RegistryBase implements View.OnTouchListener {
    private final DefaultPlayControlView playControl;

    RegistryBase(DefaultPlayControlView playControl) {
        this.playControl = playControl;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return PlayControlHost.repeatWhilePressed(playControl, event, new Runnable() {
            @Override
            public void run() {
                ((ClipControlListener) DefaultPlayControlView.getControlListener(playControl))
                        .reduceTime(DefaultPlayControlView.getCurrentTime(playControl));
                playControl.touchHandler.postDelayed(this, 100);
            }
        });
    }
}

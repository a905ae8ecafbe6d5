// Replacement for the audio-editor UI kit's click guard (not served): a click within the interval
// (default 500 ms) after the last one is dropped; the first click always passes.
package com.huawei.hms.audioeditor.ui.common.listener;

import android.os.SystemClock;
import android.view.View;

public class OnClickRepeatedListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final long interval;
    private long lastClick;

    public OnClickRepeatedListener(View.OnClickListener listener) {
        this(listener, 500L);
    }

    public OnClickRepeatedListener(View.OnClickListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return;
        }
        lastClick = now;
        listener.onClick(view);
    }
}

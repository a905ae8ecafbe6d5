/*
 * Runs on the overlay's queue when the page asks to close. It releases the web view, then resumes
 * the overlay paused at attach time, under the same type and decodeThread check, unless the app is
 * in the background.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.config.ConfigCenter;
import com.vivo.mobilead.util.AdTypeUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

class CloseTask extends SafeRunnable {

    final OverlayListener outerListener;

    public CloseTask(OverlayListener listener) {
        outerListener = listener;
    }

    @Override
    public void safelyRun() {
        outerListener.overlay.releaseWebView();
        if (AdTypeUtil.getType(outerListener.overlay.adData) == 4 && outerListener.overlay.decodeThread != null) {
            if (!ConfigCenter.getInstance().isInBackground()) {
                outerListener.overlay.resume();
            }
        }
    }
}

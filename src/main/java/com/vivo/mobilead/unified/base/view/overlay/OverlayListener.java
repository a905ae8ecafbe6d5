/*
 * Adapts web callbacks to SplashOverlay. Click and close reports are posted as ClickReportTask and
 * CloseTask so they run on the view's queue. onSuccess sets the flag the countdown needs before it
 * attaches the component, and progress is ignored.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.WebCallBack;

class OverlayListener extends WebCallBack {

    final SplashOverlay overlay;

    public OverlayListener(SplashOverlay splashOverlay) {
        overlay = splashOverlay;
    }

    @Override
    public void onClickReport(int position, AdClickInfo clickInfo) {
        overlay.post(new ClickReportTask(this, position, clickInfo));
    }

    @Override
    public void onSuccess() {
        SplashOverlay.setLoadAudioFile(overlay, true);
    }

    @Override
    public void onClose() {
        overlay.post(new CloseTask(this));
    }

    @Override
    public void onProgressChanged(int progress) {

    }
}

/*
 * Forwards a click reported by the light component page to the overlay's splashListener, then
 * releases the web view. OverlayListener posts this task onto the overlay's message queue with the
 * position it received. Nothing is reported when splashListener is null.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.type.InteractionType;
import com.vivo.mobilead.unified.base.view.widget.ClickAreaLayout;
import com.vivo.mobilead.unified.base.view.widget.ClickEndLayout;
import com.vivo.mobilead.util.thread.SafeRunnable;

class ClickReportTask extends SafeRunnable {

    final int clickType;
    final AdClickInfo clickInfo;
    final OverlayListener outerListener;

    public ClickReportTask(OverlayListener listener, int type, AdClickInfo info) {
        outerListener = listener;
        clickType = type;
        clickInfo = info;
    }


    @Override
    public void safelyRun() {
        // Type 1 reports a ClickAreaLayout with onlyMark false. Any other value reports a
        // ClickEndLayout with onlyMark true and with distance and speed set to zero.
        if (clickType == 1) {
            if (null != outerListener.overlay.splashListener) {
                ClickAreaLayout clickAreaView = new ClickAreaLayout(outerListener.overlay.context);
                // The down point is the last touch-up recorded by
                // SplashOverlay.dispatchTouchEvent, or 0,0 if no touch-up has happened yet.
                clickInfo.setDownX(SplashOverlay.getClipCheckEnabled(outerListener.overlay))
                        .setDownY(SplashOverlay.getReplaceAfterRecord(outerListener.overlay))
                        .setOnlyMark(false)
                        .setView(clickAreaView)
                        .setInteractionType(InteractionType.CLICK);
                outerListener.overlay.splashListener.onClick(clickAreaView, clickInfo);
            }
        } else {
            if (null != outerListener.overlay.splashListener) {
                ClickEndLayout clickEndView = new ClickEndLayout(outerListener.overlay.context);
                clickInfo.setDownX(SplashOverlay.getClipCheckEnabled(outerListener.overlay))
                        .setDownY(SplashOverlay.getReplaceAfterRecord(outerListener.overlay))
                        .setOnlyMark(true)
                        .setDistance(0.0)
                        .setSpeed(0.0)
                        .setView(clickEndView)
                        .setInteractionType(InteractionType.CLICK);
                outerListener.overlay.splashListener.onClick(clickEndView, clickInfo);
            }
        }

        // Runs whether or not a listener exists, so any reported click ends the light component.
        outerListener.overlay.releaseWebView();
    }
}

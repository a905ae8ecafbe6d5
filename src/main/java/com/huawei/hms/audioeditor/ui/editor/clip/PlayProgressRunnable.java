/*
 * Reports playback progress: each run passes the play control's current time to its listener's
 * addTime, then queues itself again on the control's touch handler.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

class PlayProgressRunnable implements Runnable {

    final PlayControlHost host;

    public PlayProgressRunnable(PlayControlHost playControlHost) {
        this.host = playControlHost;
    }

    @Override
    public void run() {
        DefaultPlayControlView.ControlListener controlListener = DefaultPlayControlView.getControlListener(host.playControl);
        long duration = DefaultPlayControlView.getCurrentTime(host.playControl);
        ((ClipControlListener) controlListener).addTime(duration);
        // Reschedule itself every 100 ms
        host.playControl.touchHandler.postDelayed(this, 100);
    }
}

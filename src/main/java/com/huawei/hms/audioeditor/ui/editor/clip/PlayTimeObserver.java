/*
 * Copies each position update from the clip view model into the controller's seek position and the
 * time label. A value of -1, posted when playback finishes without looping, resets the seek
 * position to 0 and leaves the label unchanged.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class PlayTimeObserver implements Observer<Long> {
    final AudioClipsPlayController controller;

    public PlayTimeObserver(AudioClipsPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Long playbackPosition) {
        if (playbackPosition == -1L) {
            AudioClipsPlayController.setSeekPosition(controller, 0L);
        } else {
            AudioClipsPlayController.setSeekPosition(controller, playbackPosition);
            // After a step button has set timeAdjusting, this update skips the label once so the
            // stepped time stays shown, and then the flag is cleared.
            if (!controller.timeLineViewModel.isTimeAdjusting()) {
                AudioClipsPlayController.getControlView(controller).updateTimeDisplay(playbackPosition);
            }
            controller.timeLineViewModel.setTimeAdjusting(false);
        }
    }
}

/*
 * Turns play-button and time-step clicks from the control view into controller state changes and
 * engine calls. applyPlaying finds the selected asset's range, adjusts the seek position, and then
 * either plays from that position to the end time or pauses. reduceTime and addTime move the
 * displayed time by 100 without starting playback. All state lives in the shared controller.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.shared.DensityUtil;

class ClipControlListener implements DefaultPlayControlView.ControlListener {
    /**
     * The control view also reads this field directly for its replay and undo/redo handling.
     */
    final AudioClipsPlayController controller;

    public ClipControlListener(AudioClipsPlayController controller) {
        this.controller = controller;
    }

    public void applyPlaying(boolean isPlaying) {
        // Does nothing until an editor has been set on the controller.
        if (AudioClipsPlayController.getEditor(controller) == null) {
            return;
        }
        AudioClipsPlayController.setPlaying(controller, isPlaying);
        // Only the asset whose uuid equals the selection is used. endTime becomes its end, and a
        // seek position outside its start-to-end range moves to its start. Example: with an asset
        // from 1000 to 5000 and a seek of 6000, the seek becomes 1000. With no match, endTime
        // keeps its previous value.
        for (int i = 0; i < controller.timeLineViewModel.getAudioAssets().size(); i++) {
            if (!controller.timeLineViewModel.getAudioAssets().get(i).getUuid()
                .equals(controller.timeLineViewModel.getSelectedUuid().getValue())) {
                continue;
            }
            AudioClipsPlayController.setEndTime(controller, controller.timeLineViewModel.getAudioAssets().get(i).getEndTime());
            if (AudioClipsPlayController.getSeekPosition(controller) < controller.timeLineViewModel.getAudioAssets().get(i).getStartTime()
                || AudioClipsPlayController.getSeekPosition(controller) > AudioClipsPlayController.getEndTime(controller)) {
                AudioClipsPlayController.setSeekPosition(controller, controller.timeLineViewModel.getAudioAssets().get(i).getStartTime());
            }
            break;
        }
        boolean isPlay = AudioClipsPlayController.isPlaying(controller);
        if (isPlay) {
            // Reach the ending point, and play from start time directly.
            if (AudioClipsPlayController.getEndTime(controller) - AudioClipsPlayController.getSeekPosition(controller) < 120) {
                boolean is = DensityUtil.isEmpty(controller.timeLineViewModel.getSelectedUuid().getValue());
                if (is) {
                    AudioClipsPlayController.setSeekPosition(controller, 0L);
                } else {
                    AudioClipsPlayController.setSeekPosition(controller, 0L);
                    HAEAudioAsset haeAudioAsset = controller.timeLineViewModel.getAudioAsset(controller.timeLineViewModel.getSelectedUuid().getValue());
                    if (haeAudioAsset != null) {
                        AudioClipsPlayController.setSeekPosition(controller, haeAudioAsset.getStartTime());
                    }
                }
            }
            // Clamps to the timeline start and seeks the editor there first, so playTimeLine is
            // never started before the timeline begins.
            if (AudioClipsPlayController.getSeekPosition(controller)
                < AudioClipsPlayController.getEditor(controller).getTimeLine().getStartTime()) {
                AudioClipsPlayController.setSeekPosition(
                    controller,
                    AudioClipsPlayController.getEditor(controller).getTimeLine().getStartTime());
                AudioClipsPlayController.getEditor(controller).seekTimeLine(
                    AudioClipsPlayController.getSeekPosition(controller));
            }
            AudioClipsPlayController.getEditor(controller).playTimeLine(
                AudioClipsPlayController.getSeekPosition(controller),
                AudioClipsPlayController.getEndTime(controller));
        } else {
            // Pausing goes through the activity, not directly through the editor.
            AudioClipsPlayController.getActivity(controller).pauseTimeLine();
        }
        // The view model's playing state is published for both play and pause.
        AudioClipsPlayController.getPlaybackViewModel(controller).setPlayingState(isPlaying);
    }

    public void reduceTime(long currentTime) {
        // Marks the next position update as a manual adjustment, so PlayTimeObserver leaves the
        // label alone once and then clears the mark.
        controller.timeLineViewModel.setTimeAdjusting(true);
        // Example: a current time of 60 gives -40, which is clamped to 0.
        long newCurrentTime = currentTime - 100;
        if (newCurrentTime <= 0) {
            newCurrentTime = 0;
        }
        AudioClipsPlayController.updateTimeDisplay(controller, newCurrentTime);
        // Stepping reports not-playing to the view model but makes no editor call.
        AudioClipsPlayController.getPlaybackViewModel(controller).setPlayingState(false);
    }

    public void addTime(long currentTime) {
        controller.timeLineViewModel.setTimeAdjusting(true);
        long newCurrentTime = currentTime + 100;
        // An endTime of 0 means none is known, so no upper clamp is applied. Example: with endTime
        // 3000, a time of 2950 becomes 3050, which is clamped to 3000.
        if (AudioClipsPlayController.getEndTime(controller) > 0
            && newCurrentTime >= AudioClipsPlayController.getEndTime(controller)) {
            newCurrentTime = AudioClipsPlayController.getEndTime(controller);
        }
        AudioClipsPlayController.updateTimeDisplay(controller, newCurrentTime);
        AudioClipsPlayController.getPlaybackViewModel(controller).setPlayingState(false);
    }
}

// Part of the audio-editor UI kit's play controller that the bundled code lacks (not served): the
// timeline's duration is where playing ends, and the play bar answers only while there is
// something to play.
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class PlayStateObserver implements Observer<Long> {
    private final AudioClipsPlayController controller;

    PlayStateObserver(AudioClipsPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Long duration) {
        long value = duration == null ? 0 : duration;
        AudioClipsPlayController.setEndTime(controller, value);
        DefaultPlayControlView view = AudioClipsPlayController.getControlView(controller);
        if (view != null) {
            view.setInteractive(value > 0);
        }
    }
}

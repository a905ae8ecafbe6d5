// Part of the audio-editor UI kit's play controller that the bundled code lacks (not served): the
// replay (loop) state, which the play bar posts as the loading state, sets the controller's
// looping and the replay button.
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class UndoStateObserver implements Observer<Boolean> {
    private final AudioClipsPlayController controller;

    UndoStateObserver(AudioClipsPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Boolean looping) {
        boolean value = Boolean.TRUE.equals(looping);
        AudioClipsPlayController.setLooping(controller, value);
        DefaultPlayControlView view = AudioClipsPlayController.getControlView(controller);
        if (view != null) {
            view.setReplaySelected(value);
        }
    }
}

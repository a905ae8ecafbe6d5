// Part of the audio-editor UI kit's play controller that the bundled code lacks (not served): the
// play bar's playing state (its button and the flag its next tap flips) follows the editor's.
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class SelectionObserver implements Observer<Boolean> {
    private final AudioClipsPlayController controller;

    SelectionObserver(AudioClipsPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Boolean playing) {
        boolean value = Boolean.TRUE.equals(playing);
        AudioClipsPlayController.setPlaying(controller, value);
        DefaultPlayControlView view = AudioClipsPlayController.getControlView(controller);
        if (view != null) {
            view.setPlaying(value);
        }
    }
}

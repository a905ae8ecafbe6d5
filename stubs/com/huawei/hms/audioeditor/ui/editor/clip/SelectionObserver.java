// Part of the audio-editor UI kit's play controller that the bundled code lacks (not served): the
// playing state shown by the play button follows the editor's.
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
            DefaultPlayControlView.getPlayButton(view).setSelected(value);
        }
    }
}

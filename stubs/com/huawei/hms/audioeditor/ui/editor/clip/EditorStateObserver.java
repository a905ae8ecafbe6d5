// Part of the audio-editor UI kit's play controller that the bundled code lacks (not served): when
// the editor arrives, the controller keeps it and takes its play callbacks.
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

class EditorStateObserver implements Observer<HuaweiAudioEditor> {
    private final AudioClipsPlayController controller;

    EditorStateObserver(AudioClipsPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(HuaweiAudioEditor editor) {
        AudioClipsPlayController.setEditor(controller, editor);
        if (editor != null) {
            editor.setPlayCallback(controller);
        }
    }
}

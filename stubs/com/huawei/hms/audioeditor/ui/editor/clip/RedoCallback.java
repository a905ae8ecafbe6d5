// Part of the audio-editor UI kit's play-control bar that the bundled code lacks (not served): the
// result of a redo step, handled as UndoCallback handles an undo.
package com.huawei.hms.audioeditor.ui.editor.clip;

class RedoCallback extends UndoCallback {
    RedoCallback(ClipControlListener listener) {
        super(listener, false);
    }
}

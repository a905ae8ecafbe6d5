// Part of the audio-editor UI kit's play-control bar that the bundled code lacks (not served): the
// result of an undo step. Done, the timeline is redrawn and a toast names the step undone.
package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.history.HistoryCallback;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

class UndoCallback implements HistoryCallback {
    private final ClipControlListener listener;
    private final boolean isUndo;

    UndoCallback(ClipControlListener listener) {
        this(listener, true);
    }

    UndoCallback(ClipControlListener listener, boolean isUndo) {
        this.listener = listener;
        this.isUndo = isUndo;
    }

    @Override
    public void success(String description) {
        listener.controller.timeLineViewModel.refreshTimeLine();
        AudioClipsPlayController.showUndoRedoMessage(listener.controller, description, isUndo);
    }

    @Override
    public void onFailed() {
        SmartLog.i("DefaultPlayControlView", (isUndo ? "undo" : "redo") + ": nothing to apply");
    }
}

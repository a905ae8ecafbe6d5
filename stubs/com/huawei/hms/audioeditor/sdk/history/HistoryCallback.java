// Replacement for the audio-editor SDK's undo/redo result callback (not served).
package com.huawei.hms.audioeditor.sdk.history;

public interface HistoryCallback {
    void success(String description);

    void onFailed();
}

// Replacement for the audio-editor UI kit's text helpers (not served): log and label text builders.
package com.huawei.hms.audioeditor.ui.viewmodel;

public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

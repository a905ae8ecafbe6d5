// Replacement for the audio-editor UI kit's text helpers (not served): log and label text builders.
package com.huawei.hms.audioeditor.ui.shared;

public final class LogMessageBuilder extends com.huawei.hms.audioeditor.ui.p.LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder of(String start) {
        return newBuilder(start);
    }
}

// Replacement for the audio-editor UI kit's text helpers (not served): log and label text builders.
package com.huawei.hms.audioeditor.ui.viewmodel;

public final class LogMessageBuilder extends com.huawei.hms.audioeditor.ui.p.LogMessageBuilder {
    private LogMessageBuilder() {
    }
}

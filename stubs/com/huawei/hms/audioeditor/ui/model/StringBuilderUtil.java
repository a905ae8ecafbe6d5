// Replacement for the audio-editor UI kit's text helpers (not served): log and label text builders.
package com.huawei.hms.audioeditor.ui.model;

public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}

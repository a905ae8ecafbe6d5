// Replacement for the audio-editor UI kit's text helpers (not served): log and label text builders.
package com.huawei.hms.audioeditor.ui.p;

public class LogMessageBuilder {
    protected LogMessageBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return newBuilder(start);
    }

    /** The bottom of a tag drawn dp below the top: dp in pixels plus the icon height plus extra. */
    public static float addToDp(int dp, int height, int extra) {
        return DensityUtil.dp2Px(dp) + height + extra;
    }
}

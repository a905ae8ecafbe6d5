package com.briretra.audiorecord.bean.audio;

/** A tool of the audio tool sheet: its action id, icon and name. */
public class ToolInfo {
    private final int tagId;
    private final int resId;
    private final String name;

    public ToolInfo(int tagId, int resId, String name) {
        this.tagId = tagId;
        this.resId = resId;
        this.name = name;
    }

    public int getTagId() {
        return tagId;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}

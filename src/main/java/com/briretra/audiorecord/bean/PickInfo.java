package com.briretra.audiorecord.bean;

/** A row of a picker pop-up: icon (0 for none), title, hint text and whether it is selected. */
public class PickInfo {
    private int resId;
    private String title;
    private String content;
    private boolean clicked;

    public PickInfo(int resId, String title, String content) {
        this.resId = resId;
        this.title = title;
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}

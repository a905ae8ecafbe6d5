/*
 * Describes one selectable format by an int type, a name and a clicked flag that callers change
 * with setClicked.
 */
package com.briretra.audiorecord.bean.media;

public class FormatInfo {

    private int type;
    private String name;
    private boolean isClicked;

    /**
     * There is no default constructor, so every instance starts with all three values given. type
     * has no range check.
     */
    public FormatInfo(int type, String name, boolean isClicked) {
        this.type = type;
        this.name = name;
        this.isClicked = isClicked;
    }

    public String getName() {
        return name==null ? "" : name;
    }

    public int getType() {
        return type;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}

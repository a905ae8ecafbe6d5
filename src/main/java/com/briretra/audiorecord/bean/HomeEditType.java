package com.briretra.audiorecord.bean;

/** A tool tile of the home screen: its name, icon, tool type and badge state (0 none, 1, 2). */
public class HomeEditType {
    private String name;
    private int resId;
    private int type;
    private int state;

    public HomeEditType(String name, int resId, int type) {
        this(name, resId, type, 0);
    }

    public HomeEditType(String name, int resId, int type, int state) {
        this.name = name;
        this.resId = resId;
        this.type = type;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}

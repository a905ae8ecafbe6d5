/*
 * Describes one voice-change option: a display name, an int mode taken from the CHANGE_MODE
 * constants, an int firstType and a click flag for selection. mode has no setter, so it is fixed
 * at construction, while name, firstType and the flag can change.
 */
package com.briretra.audiorecord.bean;

public class VoiceBean {
    /**
     * Mode codes run consecutively from 0 to 11; nothing in this class checks that a passed mode
     * is one of them.
     */
    public static final int CHANGE_MODE_NORMAL=0;// 正常声音
    public static final int CHANGE_MODE_LUOLI=1;// 萝莉
    public static final int CHANGE_MODE_DASHU=2;// 大叔
    public static final int CHANGE_MODE_JINGSONG=3;// 惊悚
    public static final int CHANGE_MODE_GAOGUAI=4;// 搞怪
    public static final int CHANGE_MODE_KONGLING=5;// 空灵
    public static final int CHANGE_MODE_SHANGU=6;// 山谷
    public static final int CHANGE_MODE_LITANG=7;// 礼堂
    public static final int CHANGE_MODE_JIAOSHI=8;
    public static final int CHANGE_MODE_WXR=9;
    public static final int CHANGE_MODE_MTT=10;
    public static final int CHANGE_MODE_HECHANG=11;// 合唱

    private String name;
    private int mode;
    private int firstType;
    private boolean isClick;

    /**
     * This constructor leaves firstType at its default of 0.
     */
    public VoiceBean(String name, int mode, boolean isClick) {
        this.name = name;
        this.mode = mode;
        this.isClick = isClick;
    }

    /**
     * Argument order puts firstType before mode; both are ints, so swapping them still compiles.
     */
    public VoiceBean(String name, int firstType, int mode, boolean isClick) {
        this.name = name;
        this.mode = mode;
        this.firstType = firstType;
        this.isClick = isClick;
    }

    public int getFirstType() {
        return firstType;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setFirstType(int firstType) {
        this.firstType = firstType;
    }

    public void setName(String name) {
        this.name = name;
    }
}

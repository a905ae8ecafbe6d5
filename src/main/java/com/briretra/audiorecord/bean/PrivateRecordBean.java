/*
 * Holds one entry of a grouped list: an int type, title, toast text, group name, a divider flag
 * and an open flag, all supplied at construction. String getters return an empty string for null
 * so callers can bind them directly.
 */
package com.briretra.audiorecord.bean;

public class PrivateRecordBean {
    private String title;
    private String groupName;
    private String toast;
    private boolean isNeedDivider;
    private boolean isOpen;
    /**
     * type is stored as given; no values are defined or checked in this class.
     */
    private int type;

    /**
     * Argument order is type, title, toast, groupName, then the two flags, which differs from
     * field order; swapping the three String arguments still compiles.
     */
    public PrivateRecordBean(int type, String title, String toast, String groupName, boolean isNeedDivider,boolean isOpen) {
        this.type = type;
        this.title = title;
        this.toast = toast;
        this.groupName = groupName;
        this.isNeedDivider = isNeedDivider;
        this.isOpen=isOpen;
    }

    public String getGroupName() {
        return groupName==null?"":groupName;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getToast() {
        return toast==null?"":toast;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedDivider() {
        return isNeedDivider;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setNeedDivider(boolean needDivider) {
        isNeedDivider = needDivider;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setType(int type) {
        this.type = type;
    }
}

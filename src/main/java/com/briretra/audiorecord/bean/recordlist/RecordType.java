/*
 * Describes one record category: a display name, an integer category type, a second integer type
 * and a VIP flag, plus a mutable clicked flag for selection state.
 */
package com.briretra.audiorecord.bean.recordlist;

public class RecordType {

    /**
     * 分类名
     */
    private String name;

    /**
     * 分类类型
     */
    private int recordType = 0;


    /** 埋点需要的类型 */
    private int maidianType = 0;

    /**
     * Not set by either constructor; starts false and changes only through setClicked.
     */
    private boolean isClicked = false;
    private boolean isVip = false;

    /**
     * Leaves isClicked at false, so a freshly built entry is never selected.
     */
    public RecordType(String name, int recordType, int maidianType, boolean isVip) {
        this.name = name;
        this.recordType = recordType;
        this.maidianType = maidianType;
        this.isVip = isVip;
    }

    /**
     * Leaves name null and both types at 0; getName still returns "" for the null name.
     */
    public RecordType() {

    }

    public int getMaidianType() {
        return maidianType;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getRecordType() {
        return recordType;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setMaidianType(int maidianType) {
        this.maidianType = maidianType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }


}

package com.briretra.audiorecord.bean.pay;

/** A VIP/coin privilege shown on the pay screens. */
public class PrivilegeInfo {
    private String name;
    private String icon;
    private String notice;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNotice() {
        return notice;
    }
}

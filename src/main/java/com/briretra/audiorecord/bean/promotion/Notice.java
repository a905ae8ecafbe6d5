/*
 * Plain holder for an icon string and a notice text; both getters return the raw field, so an
 * unset value comes back as null, not an empty string.
 */
package com.briretra.audiorecord.bean.promotion;

public class Notice {
    private String icon;
    private String notice;

    public String getIcon() {
        return icon;
    }

    public String getNotice() {
        return notice;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}

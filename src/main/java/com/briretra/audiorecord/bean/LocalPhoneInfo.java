/*
 * LitePal-backed record linking a phone string to a userId with an int click flag; extending
 * LitePalSupport lets instances be saved and queried as table rows. String getters turn null into
 * an empty string.
 */
package com.briretra.audiorecord.bean;

import org.litepal.crud.LitePalSupport;

public class LocalPhoneInfo extends LitePalSupport {
    private String phone;
    private String userId;
    /**
     * isClicked is an int rather than a boolean, starts at 0, and nothing here limits its values.
     */
    private int isClicked = 0;

    public LocalPhoneInfo(String userId, String phone, int isClicked) {
        this.userId = userId;
        this.phone = phone;
        this.isClicked = isClicked;
    }

    /**
     * Leaves both strings null and isClicked 0, so the getters return empty strings until setters
     * run.
     */
    public LocalPhoneInfo() {
    }

    public int getIsClicked() {
        return isClicked;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setIsClicked(int isClicked) {
        this.isClicked = isClicked;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

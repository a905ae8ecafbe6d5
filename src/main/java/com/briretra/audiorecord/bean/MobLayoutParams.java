/*
 * Plain mutable holder for layout measurements: float font sizes for several text items and int
 * heights and margins. Nothing is computed or checked here, and every field starts at 0 until its
 * setter runs, so a getter read before setup returns 0.
 */
package com.briretra.audiorecord.bean;

public class MobLayoutParams {
    /**
     * Font sizes are floats while the heights and margins below are ints; no conversion happens
     * between them here.
     */
    private float loginFontSize;
    private int loginHeight;
    private float phoneFontSize;
    /**
     * Its accessors are named getsLoganFontSize and setsLoganFontSize, keeping the field's
     * lower-case s.
     */
    private float sLoganFontSize;
    private float agreementFontSize;
    private float changeAccFontSize;
    private float otherFontSize;
    /**
     * topSpaceHeight is stored as given and can be any int, negative included.
     */
    private int topSpaceHeight;
    private int mar40dp;
    /**
     * mar40dp, mar50dp and mar60dp store whatever int the caller sets; their names do not
     * constrain the stored value.
     */
    private int mar50dp;
    private int mar60dp;

    public void setPhoneFontSize(float phoneFontSize) {
        this.phoneFontSize = phoneFontSize;
    }

    public void setsLoganFontSize(float sLoganFontSize) {
        this.sLoganFontSize = sLoganFontSize;
    }

    public void setLoginFontSize(float loginFontSize) {
        this.loginFontSize = loginFontSize;
    }

    public void setAgreementFontSize(float agreementFontSize) {
        this.agreementFontSize = agreementFontSize;
    }

    public void setChangeAccFontSize(float changeAccFontSize) {
        this.changeAccFontSize = changeAccFontSize;
    }

    public void setOtherFontSize(float otherFontSize) {
        this.otherFontSize = otherFontSize;
    }

    /**
     * 高度
     */
    public void setLoginHeight(int loginHeight) {
        this.loginHeight = loginHeight;
    }

    public void setTopSpaceHeight(int topSpaceHeight) {
        this.topSpaceHeight = topSpaceHeight;
    }

    public void setMar40dp(int mar40dp) {
        this.mar40dp = mar40dp;
    }

    public void setMar50dp(int mar50dp) {
        this.mar50dp = mar50dp;
    }

    public void setMar60dp(int mar60dp) {
        this.mar60dp = mar60dp;
    }

    public float getPhoneFontSize() {
        return phoneFontSize;
    }

    public float getsLoganFontSize() {
        return sLoganFontSize;
    }

    public float getLoginFontSize() {
        return loginFontSize;
    }

    public float getAgreementFontSize() {
        return agreementFontSize;
    }

    public float getChangeAccFontSize() {
        return changeAccFontSize;
    }

    public float getOtherFontSize() {
        return otherFontSize;
    }

    public int getLoginHeight() {
        return loginHeight;
    }

    public int getTopSpaceHeight() {
        return topSpaceHeight;
    }

    public int getMar40dp() {
        return mar40dp;
    }

    public int getMar50dp() {
        return mar50dp;
    }

    public int getMar60dp() {
        return mar60dp;
    }
}

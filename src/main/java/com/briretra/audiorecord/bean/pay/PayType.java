/*
 * Pairs an int resId with a name and a selected flag, all supplied to the constructor and
 * changeable later through the setters. There is no no-argument constructor.
 */
package com.briretra.audiorecord.bean.pay;

public class PayType {
    private int resId;
    private String name;
    private boolean isClicked;

    public PayType(int resId, String name, boolean isClicked) {
        this.resId = resId;
        this.name = name;
        this.isClicked = isClicked;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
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

    public void setResId(int resId) {
        this.resId = resId;
    }
}

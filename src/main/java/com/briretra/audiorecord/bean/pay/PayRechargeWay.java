/*
 * Describes one payment method by its icon, note, name and type strings, each null until set, plus
 * a selection flag.
 */
package com.briretra.audiorecord.bean.pay;

public class PayRechargeWay {

    private String icon;
    private String note;
    private String pay_name;
    private String pay_type;
    /**
     * Selection state, false for each new instance and changed through setClicked.
     */
    private boolean isClicked = false;


    public String getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}

/*
 * Holds one price choice built through its constructor, with a discount, a selected flag and a
 * flag for whether the discount is shown. Every value can be changed afterwards through the
 * setters.
 */
package com.briretra.audiorecord.bean.pay;

public class PayMoney {
    private float price;
    private float discount;
    private boolean isClicked;
    private boolean isShowDiscount;

    /**
     * Both trailing arguments are booleans, so swapping the selected and show-discount arguments
     * still compiles.
     */
    public PayMoney(float price, float discount, boolean isClicked,boolean isShowDiscount) {
        this.price = price;
        this.discount = discount;
        this.isClicked = isClicked;
        this.isShowDiscount = isShowDiscount;
    }

    public float getDiscount() {
        return discount;
    }

    public float getPrice() {
        return price;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isShowDiscount() {
        return isShowDiscount;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShowDiscount(boolean showDiscount) {
        isShowDiscount = showDiscount;
    }
}

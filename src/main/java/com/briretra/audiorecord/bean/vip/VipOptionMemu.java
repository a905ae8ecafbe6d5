/*
 * Describes one membership option shown for purchase: a key, a label, an original and a discounted
 * price, a discount factor, icon strings for the selected and unselected states, and an activity
 * title. isClicked records whether this option is the current choice. Nothing in this class keeps
 * other options unselected.
 */
package com.briretra.audiorecord.bean.vip;

public class VipOptionMemu {

    private int key;
    private String text;
    private float original_price;
    private float discount_price;
    /**
     * Starts at 1 rather than 0, so an option whose discount is never set reads as undiscounted.
     * The class never derives discount_price from this factor; both prices are stored as given.
     */
    private float discount = 1;
    private String selectedDiscountIcon;
    private String notSelectedDiscountIcon;
    /**
     * Defaults to an empty string, and the getter also maps a later null back to empty.
     */
    private String activityTitle = "";

    /**
     * UI state only; it stays false until setClicked is called.
     */
    private boolean isClicked = false;// 点击状态


    public String getActivityTitle() {
        return activityTitle == null ? "" : activityTitle;
    }

    public float getDiscount() {
        return discount;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public int getKey() {
        return key;
    }

    public String getNotSelectedDiscountIcon() {
        return notSelectedDiscountIcon;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public String getSelectedDiscountIcon() {
        return selectedDiscountIcon;
    }

    public String getText() {
        return text;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setNotSelectedDiscountIcon(String notSelectedDiscountIcon) {
        this.notSelectedDiscountIcon = notSelectedDiscountIcon;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public void setSelectedDiscountIcon(String selectedDiscountIcon) {
        this.selectedDiscountIcon = selectedDiscountIcon;
    }

    public void setText(String text) {
        this.text = text;
    }

}

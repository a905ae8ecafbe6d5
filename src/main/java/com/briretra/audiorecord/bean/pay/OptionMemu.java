/*
 * Describes one option with an original and a discounted price, a discount value, a product id,
 * and two icon strings for its selected and unselected look. The isClicked flag holds selection
 * state, starting false and changed through setClicked, next to the price data.
 */
package com.briretra.audiorecord.bean.pay;

public class OptionMemu {

    /**
     * Prices are float, so decimal amounts are stored approximately: 0.1 has no exact float form,
     * and sums of several prices can drift by a tiny fraction.
     */
    private float original_price;
    private float discount_price;
    private float discount;
    private int productId;
    private String selectedDiscountIcon;
    private String notSelectedDiscountIcon;
    private boolean isClicked = false;

    public float getDiscount() {
        return discount;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public String getNotSelectedDiscountIcon() {
        return notSelectedDiscountIcon;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public int getProductId() {
        return productId;
    }

    public String getSelectedDiscountIcon() {
        return selectedDiscountIcon;
    }

    public boolean isClicked() {
        return isClicked;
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

    public void setNotSelectedDiscountIcon(String notSelectedDiscountIcon) {
        this.notSelectedDiscountIcon = notSelectedDiscountIcon;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSelectedDiscountIcon(String selectedDiscountIcon) {
        this.selectedDiscountIcon = selectedDiscountIcon;
    }
}

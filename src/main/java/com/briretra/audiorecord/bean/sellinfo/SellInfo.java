/*
 * Holds purchase details as six String fields whose getters all return "" instead of null, so
 * callers never need a null check. Prices stay text, so any arithmetic requires parsing first.
 */
package com.briretra.audiorecord.bean.sellinfo;

public class SellInfo {

    private String android_uri;
    private String choose_buy_type;
    private String copy_password;
    /**
     * origin_price and sell_price are strings; an unset price reads as "", and passing that to
     * Float.parseFloat throws NumberFormatException, so check for empty before parsing.
     */
    private String origin_price;
    private String sell_price;
    private String tb_url;

    /**
     * Substitutes "" for null on read only; the stored field remains null.
     */
    public String getAndroid_uri() {
        return android_uri == null ? "" : android_uri;
    }

    /**
     * Returned as text, so comparisons against a buy type must use equals rather than ==.
     */
    public String getChoose_buy_type() {
        return choose_buy_type == null ? "" : choose_buy_type;
    }

    public String getCopy_password() {
        return copy_password == null ? "" : copy_password;
    }

    public String getOrigin_price() {
        return origin_price == null ? "" : origin_price;
    }

    public String getSell_price() {
        return sell_price == null ? "" : sell_price;
    }

    public String getTb_url() {
        return tb_url == null ? "" : tb_url;
    }

    public void setAndroid_uri(String android_uri) {
        this.android_uri = android_uri;
    }

    public void setChoose_buy_type(String choose_buy_type) {
        this.choose_buy_type = choose_buy_type;
    }

    public void setCopy_password(String copy_password) {
        this.copy_password = copy_password;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setTb_url(String tb_url) {
        this.tb_url = tb_url;
    }
}

/*
 * Holds the payment-order fields from a JSON response as plain strings, which Gson fills by
 * matching field names to JSON keys, except pack, which reads the "package" key. OrderRootBean
 * carries one of these as its data member. Callers read the values through the getters with no
 * conversion or checks.
 */
package com.briretra.audiorecord.bean.order;

import com.google.gson.annotations.SerializedName;

public class OrderData {

    /**
     * Every field is a String left null when its key is absent, and renaming any field other than
     * pack changes which JSON key fills it.
     */
    private String alipay;
    private String appId;
    private String bargainorId;
    private String pubAcc;
    private String tokenId;
    private String nonce;
    // "package" is a Java keyword, so the JSON key is mapped explicitly
    @SerializedName("package")
    private String pack;
    private String sign;
    private String timestamp;

    public String getAlipay() {
        return alipay;
    }

    public String getAppId() {
        return appId;
    }

    public String getBargainorId() {
        return bargainorId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPack() {
        return pack;
    }

    public String getPubAcc() {
        return pubAcc;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBargainorId(String bargainorId) {
        this.bargainorId = bargainorId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setPubAcc(String pubAcc) {
        this.pubAcc = pubAcc;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public String toString() {
        // Lists every field, with pack under its Java name, and a missing value prints as null
        // inside the quotes, e.g. sign='null'.
        return "OrderData{" +
                "alipay='" + alipay + '\'' +
                ", appId='" + appId + '\'' +
                ", bargainorId='" + bargainorId + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", nonce='" + nonce + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", pubAcc='" + pubAcc + '\'' +
                ", pack='" + pack + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}

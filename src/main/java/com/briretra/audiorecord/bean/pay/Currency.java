package com.briretra.audiorecord.bean.pay;

/** The coin balance the server returns. */
public class Currency {
    private String currency;

    public String getCurrency() {
        return currency;
    }
}

/*
 * Holds two Strings, exchange and service, with plain accessors. Neither getter guards against
 * null, so unset values read as null.
 */
package com.briretra.audiorecord.bean.appinfo;

public class Bug {

    private String exchange;
    private String service;

    public String getExchange() {
        return exchange;
    }

    public String getService() {
        return service;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setService(String service) {
        this.service = service;
    }
}

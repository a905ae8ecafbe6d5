package com.briretra.audiorecord.bean.order;

/** The "bug" part of an order response (the server's error detail). */
public class BugInfo {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

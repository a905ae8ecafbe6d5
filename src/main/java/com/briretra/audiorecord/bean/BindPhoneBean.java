package com.briretra.audiorecord.bean;

/** The server's answer to binding a phone number. */
public class BindPhoneBean {
    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}

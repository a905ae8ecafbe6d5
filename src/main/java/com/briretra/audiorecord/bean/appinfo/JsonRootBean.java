/*
 * Wraps one response: an int code, a String msg, a boolean result and a DiscoverData payload, each
 * with a plain getter and setter. getData returns null when unset, and code and result default to
 * 0 and false.
 */
package com.briretra.audiorecord.bean.appinfo;

public class JsonRootBean {

    private int code;
    private DiscoverData data;
    private String msg;
    private boolean result;

    public int getCode() {
        return code;
    }

    public DiscoverData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DiscoverData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }


}

/*
 * Wraps one info string, which reads back as empty instead of null.
 */
package com.briretra.audiorecord.bean.order;

public class SignBean {
    private String info;

    public String getInfo() {
        return info==null?"":info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

// Stand-in for the Honor ad SDK (not served): ResultBean, only the members its callers use: a result code (0 = success) and its message.
package com.hihonor.adsdk.base.bean;

public class ResultBean {
    private int code;
    private java.lang.String message;
    public ResultBean() {
    }
    public ResultBean(int p0, java.lang.String p1) {
        this.code = p0;
        this.message = p1;
    }
    public int getCode() {
        return code;
    }
    public java.lang.String getMessage() {
        return message;
    }
}

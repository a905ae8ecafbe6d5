/*
 * Wraps the reply to a one-key login: a result flag, a code, a message, a string OData and an
 * OneLoginInfo payload in AData. The getters for code, msg and OData return an empty string for
 * null. getAData returns the stored reference as is, so callers must check it for null.
 */
package com.briretra.audiorecord.bean.user;

/**
 * 一键登录操作返回值
 */
public class OneLoginRoot {

    private OneLoginInfo AData;
    private boolean result;
    private String code;
    private String msg;
    private String OData;

    public OneLoginInfo getAData() {
        return AData;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getOData() {
        return OData == null ? "" : OData;
    }

    public boolean isResult() {
        return result;
    }

    public void setAData(OneLoginInfo AData) {
        this.AData = AData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOData(String OData) {
        this.OData = OData;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

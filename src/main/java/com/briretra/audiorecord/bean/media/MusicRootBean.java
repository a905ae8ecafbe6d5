/*
 * Top-level reply holding a boolean result, a message and a MusicData payload.
 */
package com.briretra.audiorecord.bean.media;

public class MusicRootBean {

    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public MusicData getData() {
        return data;
    }

    public String getMsg() {
        return msg==null ? "" : msg;
    }

    /**
     * Returns the same value as isResult. getMsg maps null to an empty string, but getData can
     * return null.
     */
    public boolean getResult() {
        return result;
    }

    private MusicData data;

    public void setData(MusicData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

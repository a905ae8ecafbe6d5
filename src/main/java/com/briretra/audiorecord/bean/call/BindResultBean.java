/*
 * Wraps a single BindResult under resp. toString embeds resp as BindResult prints it, which is the
 * default Object form, or null when resp is unset.
 */
package com.briretra.audiorecord.bean.call;

public class BindResultBean {
    private BindResult resp;

    public BindResult getResp() {
        return resp;
    }

    public void setResp(BindResult resp) {
        this.resp = resp;
    }

    @Override
    public String toString() {
        return "BindResultBean{" +
                "resp=" + resp +
                '}';
    }
}

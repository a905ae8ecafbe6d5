/*
 * Wraps one CallInfo under the name callback. getCallback returns null until it is set.
 */
package com.briretra.audiorecord.bean.call;

public class CallRootBean {
    private CallInfo callback;

    public CallInfo getCallback() {
        return callback;
    }

    public void setCallback(CallInfo callback) {
        this.callback = callback;
    }
}

/*
 * Holds at most one recharge Notice; the field stays null until setRechargeNotice is called, so
 * callers must check before use.
 */
package com.briretra.audiorecord.bean.promotion;

public class ActiveNotice {
    private Notice rechargeNotice;

    public Notice getRechargeNotice() {
        return rechargeNotice;
    }

    public void setRechargeNotice(Notice rechargeNotice) {
        this.rechargeNotice = rechargeNotice;
    }
}

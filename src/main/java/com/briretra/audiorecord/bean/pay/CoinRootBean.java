/*
 * Holds a response with a success flag, a title, an int exchange rate and three lists: privileges,
 * priced options and payment methods. The getters return the lists exactly as stored, so each may
 * be null when its key is missing and the caller must check before iterating.
 */
package com.briretra.audiorecord.bean.pay;

import java.util.List;

public class CoinRootBean {

    private boolean result;
    private String title;
    private List<PrivilegeInfo> privilegeInfo;
    private List<OptionMemu> optionMemu;
    /**
     * A missing key leaves this at 0, so any code dividing or multiplying by it gets 0 rather than
     * an error.
     */
    private int exchangeRate;
    private List<PayRechargeWay> payRechargeWay;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public List<OptionMemu> getOptionMemu() {
        return optionMemu;
    }

    public List<PayRechargeWay> getPayRechargeWay() {
        return payRechargeWay;
    }

    public List<PrivilegeInfo> getPrivilegeInfo() {
        return privilegeInfo;
    }

    public boolean getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setOptionMemu(List<OptionMemu> optionMemu) {
        this.optionMemu = optionMemu;
    }

    public void setPayRechargeWay(List<PayRechargeWay> payRechargeWay) {
        this.payRechargeWay = payRechargeWay;
    }

    public void setPrivilegeInfo(List<PrivilegeInfo> privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Nested lists print through List.toString, so each element shows as its own toString
        // gives it, and OptionMemu and PayRechargeWay define none, so they print as class name and
        // hash.
        return "CoinRootBean{" +
                "result=" + result +
                ", title='" + title + '\'' +
                ", privilegeInfo=" + privilegeInfo +
                ", optionMemu=" + optionMemu +
                ", exchangeRate=" + exchangeRate +
                ", payRechargeWay=" + payRechargeWay +
                '}';
    }
}

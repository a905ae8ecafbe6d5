/*
 * Holds the server reply for the membership page: a result flag and message, a page title, a
 * contact field, discount icon strings, a cycle price, and three lists for the purchase options,
 * payment ways and privileges. Only getDiscountIcon substitutes an empty string for null. Every
 * other getter, including the three list getters, returns the stored reference, so a list stays
 * null until its setter is called.
 */
package com.briretra.audiorecord.bean.vip;

import com.briretra.audiorecord.bean.pay.PayRechargeWay;
import com.briretra.audiorecord.bean.pay.PrivilegeInfo;

import java.util.List;

public class VipRootBean {
    private String discountIcon;
    private String emptyDiscountIcon;
    private String msg;
    private String serviceQQ;
    private String title;
    private boolean result;
    /**
     * A float that reads as 0 until setCyclePrice is called.
     */
    private float cyclePrice;
    /**
     * Elements are VipOptionMemu objects, and each carries its own clicked flag, so the current
     * selection is recorded in the list items rather than in this object.
     */
    private List<VipOptionMemu> vipOptionMenu;
    private List<PayRechargeWay> payRechargeWay;
    private List<PrivilegeInfo> privilegeInfo;

    public float getCyclePrice() {
        return cyclePrice;
    }

    public String getDiscountIcon() {
        return discountIcon == null ? "" : discountIcon;
    }

    public String getEmptyDiscountIcon() {
        return emptyDiscountIcon;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayRechargeWay> getPayRechargeWay() {
        return payRechargeWay;
    }

    public List<PrivilegeInfo> getPrivilegeInfo() {
        return privilegeInfo;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public String getTitle() {
        return title;
    }

    public List<VipOptionMemu> getVipOptionMenu() {
        return vipOptionMenu;
    }

    public boolean isResult() {
        return result;
    }

    public void setCyclePrice(float cyclePrice) {
        this.cyclePrice = cyclePrice;
    }

    public void setDiscountIcon(String discountIcon) {
        this.discountIcon = discountIcon;
    }

    public void setEmptyDiscountIcon(String emptyDiscountIcon) {
        this.emptyDiscountIcon = emptyDiscountIcon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipOptionMenu(List<VipOptionMemu> vipOptionMenu) {
        this.vipOptionMenu = vipOptionMenu;
    }
}

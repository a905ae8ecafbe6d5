/*
 * Top-level wrapper for an order response: a success flag alongside the bug, data and order
 * sections, each left null when its key is absent.
 */
package com.briretra.audiorecord.bean.order;

public class OrderRootBean {

    private BugInfo bug;
    private OrderData data;
    private OrderInfo order;
    /**
     * A primitive, so a missing result key reads as false.
     */
    private boolean result;

    public BugInfo getBug() {
        return bug;
    }

    public OrderData getData() {
        return data;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public boolean isResult() {
        return result;
    }

    public void setBug(BugInfo bug) {
        this.bug = bug;
    }

    public void setData(OrderData data) {
        this.data = data;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

package com.briretra.audiorecord.bean.order;

/** The "order" part of an order response. */
public class OrderInfo {
    private String order_id;
    private String status;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }
}

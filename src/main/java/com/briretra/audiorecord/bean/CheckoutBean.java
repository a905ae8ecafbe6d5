/*
 * Pairs an id with a checkout path. Both are set by the only constructor and can be changed later
 * through setters.
 */
package com.briretra.audiorecord.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole object can be stored in a Bundle or Intent extra.
 */
public class CheckoutBean implements Serializable {
    private String id;
    private String checkoutPath;

    public CheckoutBean(String id, String checkoutPath) {
        this.id = id;
        this.checkoutPath = checkoutPath;
    }

    public String getCheckoutPath() {
        return checkoutPath;
    }

    public String getId() {
        return id;
    }

    public void setCheckoutPath(String checkoutPath) {
        this.checkoutPath = checkoutPath;
    }

    public void setId(String id) {
        this.id = id;
    }
}

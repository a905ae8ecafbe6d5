/*
 * Holds two String values, each defaulting to "1" rather than null, with accessors and a toString.
 */
package com.briretra.audiorecord.bean.appinfo;

public class Cancellation {
    /**
     * The defaults apply on construction, so a new instance reports "1" for both values until a
     * setter changes them. A setter given null stores null.
     */
    private String security_center = "1";
    private String delete_account = "1";

    public String getDelete_account() {
        return delete_account;
    }

    public String getSecurity_center() {
        return security_center;
    }

    public void setDelete_account(String delete_account) {
        this.delete_account = delete_account;
    }

    public void setSecurity_center(String security_center) {
        this.security_center = security_center;
    }

    @Override
    public String toString() {
        // Quotes each value. For a fresh instance this prints Cancellation{security_center='1',
        // delete_account='1'}.
        return "Cancellation{" +
                "security_center='" + security_center + '\'' +
                ", delete_account='" + delete_account + '\'' +
                '}';
    }
}

/*
 * Holds the five string fields of a bind response (telX, subid, dateCreated, statusCode,
 * represent), and unlike the empty-string getters elsewhere in this package its getters return
 * null when a field is unset.
 */
package com.briretra.audiorecord.bean.call;

public class BindResult {

    private String telX;
    private String subid;
    private String dateCreated;
    private String statusCode;
    private String represent;

    public String getDateCreated() {
        return dateCreated;
    }

    public String getRepresent() {
        return represent;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSubid() {
        return subid;
    }

    public String getTelX() {
        return telX;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }
}

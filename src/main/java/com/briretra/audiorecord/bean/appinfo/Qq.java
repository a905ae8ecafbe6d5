/*
 * Holds five String values (icon, qq_number, qq_key, qq_online_service and service_53kf) with
 * plain setters and getters. Only getService_53kf turns null into "". The other four getters
 * return null when unset. DiscoverData holds one instance in its qq field and includes this
 * object's toString output in its own.
 */
package com.briretra.audiorecord.bean.appinfo;

public class Qq {

    private String icon;
    private String qq_number;
    private String qq_key;
    private String qq_online_service;
    private String service_53kf;

    public String getIcon() {
        return icon;
    }

    public String getQq_key() {
        return qq_key;
    }

    public String getQq_number() {
        return qq_number;
    }

    public String getQq_online_service() {
        return qq_online_service;
    }

    public String getService_53kf() {
        // Because of the empty-string fallback, callers can test isEmpty() directly on this value,
        // and on no other value in this class.
        if(service_53kf == null){
            return "";
        }
        return service_53kf;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setQq_key(String qq_key) {
        this.qq_key = qq_key;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public void setQq_online_service(String qq_online_service) {
        this.qq_online_service = qq_online_service;
    }

    public void setService_53kf(String service_53kf) {
        this.service_53kf = service_53kf;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset field prints as 'null'.
        return "Qq{" +
                "icon='" + icon + '\'' +
                ", qq_number='" + qq_number + '\'' +
                ", qq_key='" + qq_key + '\'' +
                ", qq_online_service='" + qq_online_service + '\'' +
                ", service_53kf='" + service_53kf + '\'' +
                '}';
    }
}

// Stand-in for the Honor ad SDK (not served): TrackUrl, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class TrackUrl {
    public TrackUrl() {
    }
    public java.util.List getClicks() {
        return null;
    }
    public java.util.List getImpressions() {
        return null;
    }
    public java.util.List getCommons() {
        return null;
    }
    public java.util.List getDpSuccess() {
        return null;
    }
    public java.util.List<java.lang.String> getFails() {
        return null;
    }
}

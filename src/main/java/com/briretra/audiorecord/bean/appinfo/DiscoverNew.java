package com.briretra.audiorecord.bean.appinfo;

/** An entry of the discover grid as the server sends it. */
public class DiscoverNew {
    private String title;
    private String icon;
    private String url;
    private int status;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}

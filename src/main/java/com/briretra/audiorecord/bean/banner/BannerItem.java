/*
 * Describes one banner entry of one of two kinds. A content item carries strings such as name,
 * url, gourl and a start and end time. An ad item wraps a NativeUnifiedADData. The isAdItem flag
 * tells which kind an instance is. String getters turn null into an empty string, while getAdInfo
 * and getType return the raw values.
 */
package com.briretra.audiorecord.bean.banner;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class BannerItem {

    private String tag;
    private String name;
    private String
            id;
    private String url;
    private String gourl;
    private String start_time;
    private String end_time;
    private int type;

    /**
     * Defaults to false, so an instance built with the no-argument constructor counts as a content
     * item until setAdItem(true) is called.
     */
    private boolean isAdItem = false;
    private NativeUnifiedADData adInfo;

    /**
     * The flag is stored as given. Passing false along with ad data still yields an item for which
     * isAdItem reports false.
     */
    public BannerItem(boolean isAdItem, NativeUnifiedADData adInfo) {
        this.isAdItem = isAdItem;
        this.adInfo = adInfo;
    }

    public BannerItem(){

    }

    public NativeUnifiedADData getAdInfo() {
        return adInfo;
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public String getGourl() {
        return gourl == null ? "" : gourl;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getStart_time() {
        return start_time == null ? "" : start_time;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isAdItem() {
        return isAdItem;
    }

    public void setAdInfo(NativeUnifiedADData adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdItem(boolean adItem) {
        isAdItem = adItem;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGourl(String gourl) {
        this.gourl = gourl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

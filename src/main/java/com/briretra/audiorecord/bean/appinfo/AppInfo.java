/*
 * Holds an app's icon Drawable, name, pinyin text, toast message and allow flag, each read and
 * written through plain accessors. getPinyin and getToast return "" for null, while getAppIcon and
 * getAppName may return null.
 */
package com.briretra.audiorecord.bean.appinfo;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private boolean isAllow;
    private String toast;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public String getPinyin() {
        if(pinyin == null){
            return "";
        }
        return pinyin;
    }

    public String getToast() {
        if(toast == null){
            return "";
        }
        return toast;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    
    public void setAppName(String appName) {
        this.appName = appName;
    }
    
    public String getAppName() {
        return appName;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * These are ordinary instance fields declared after the methods. Their position changes
     * nothing, and all three start null.
     */
    private Drawable appIcon;
    private String pinyin;
    private String appName;

}

/*
 * Groups the parts of a tab configuration: an updateTime string plus MenuIco, LogoInfo and
 * MenuFont objects, each with a getter and setter.
 */
package com.briretra.audiorecord.bean.bottomtab;

public class TabRootBean {
    private String updateTime;

    /**
     * These fields are named after their types. Unlike getUpdateTime, their getters return null
     * when a part was never set, so callers must check before dereferencing.
     */
    private MenuIco MenuIco;
    private LogoInfo Logo;

    public LogoInfo getLogo() {
        return Logo;
    }

    public com.briretra.audiorecord.bean.bottomtab.MenuFont getMenuFont() {
        return MenuFont;
    }

    public com.briretra.audiorecord.bean.bottomtab.MenuIco getMenuIco() {
        return MenuIco;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    private MenuFont MenuFont;

    public void setLogo(LogoInfo logo) {
        Logo = logo;
    }

    public void setMenuFont(com.briretra.audiorecord.bean.bottomtab.MenuFont menuFont) {
        MenuFont = menuFont;
    }

    public void setMenuIco(com.briretra.audiorecord.bean.bottomtab.MenuIco menuIco) {
        MenuIco = menuIco;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

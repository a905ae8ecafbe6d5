/*
 * Holds a default and a new logo string, each read back as an empty string when it was never set
 * or was set to null.
 */
package com.briretra.audiorecord.bean.bottomtab;

public class LogoInfo {
    private String logoDefault;

    public String getLogoDefault() {
        return logoDefault == null ? "" : logoDefault;
    }

    public String getLogoNew() {
        return logoNew == null ? "" : logoNew;
    }

    private String logoNew;

    public void setLogoDefault(String logoDefault) {
        this.logoDefault = logoDefault;
    }

    public void setLogoNew(String logoNew) {
        this.logoNew = logoNew;
    }
}

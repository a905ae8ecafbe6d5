/*
 * Plain holder for a version record: identifiers, display text, download and update URLs, a change
 * log and an update flag. Every field starts null and has a matching getter and setter with no
 * conversion, so getters can return null. The three constants give the values to test update_flag
 * against; compare with equals since they are Strings, and any other value, null included, matches
 * none of them.
 */
package com.briretra.audiorecord.bean;

public class Version {
    /**
     * VERSION_NEWEST (N,不需要更新)
     */
    public static final String VERSION_NEWEST="N";
    /**
     * VERSION_MUST_UPDATA(A,强制需要更新)
     */
    public static final String VERSION_MUST_UPDATA="A";
    /**
     * VERSION_CHOOSE_UPDATA(U，选择是否需要更新)
     */
    public static final String VERSION_CHOOSE_UPDATA="U";
    private String id;
    private String target;
    private String build;
    private String display;
    private String version_str;
    private String url;
    private String change_log;
    /**
     * update_flag is free text here; nothing restricts it to the three constants above.
     */
    private String update_flag;
    private String update_url;

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getBuild() {
        return build;
    }

    public String getDisplay() {
        return display;
    }

    public String getVersion_str() {
        return version_str;
    }

    public String getUrl() {
        return url;
    }

    public String getChange_log() {
        return change_log;
    }

    public String getUpdate_flag() {
        return update_flag;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setVersion_str(String version_str) {
        this.version_str = version_str;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChange_log(String change_log) {
        this.change_log = change_log;
    }

    public void setUpdate_flag(String update_flag) {
        this.update_flag = update_flag;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }
}

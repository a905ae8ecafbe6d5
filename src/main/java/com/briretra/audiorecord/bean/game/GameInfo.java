/*
 * Holds one entry of a GameRoot list as twenty-one strings plus an optional nested GameDetails.
 * Every string getter maps null to an empty string, so callers can call equals or isEmpty on the
 * result directly. getDetails is the exception and can return null. The three AD_TYPE constants
 * are the values a caller can compare against getAd_type.
 */
package com.briretra.audiorecord.bean.game;

public class GameInfo {

    /**
     * The constants and ad_type are both strings, so matching needs equals rather than ==. A value
     * such as "3 " with a trailing space matches none of them.
     */
    public static final String AD_TYPE_APP_ACTIVITY = "3";
    public static final String AD_TYPE_H5 = "1";
    public static final String AD_TYPE_APPLET = "4";

    private String ad_location_id;
    private String ad_id;
    /**
     * Any text can be stored here. An unset type reads back as an empty string, which equals none
     * of the AD_TYPE constants.
     */
    private String ad_type;
    private String ad_title;
    private String ad_description;
    private String server_pic_a;
    private String server_pic_i;
    private String go_url;
    /**
     * Stored as unparsed text; nothing here checks its format or compares it with the current
     * time.
     */
    private String ad_end_time;
    private String mini_id;
    private String game_id;
    private String stream_location;
    /**
     * This field and is_login are strings, not booleans, so their meaning depends on how callers
     * compare the text. When unset, they read as an empty string.
     */
    private String is_red;
    private String ad_img_se;
    private String ad_img_th;
    private String choose_browser;

    private String video_id;
    private String ext;
    private String module;
    private String module_url;
    private String is_login;

    /**
     * This is the only field without a null fallback. getDetails returns null when no details were
     * set, so callers must check it before reading its fields.
     */
    private GameDetails details;

    public String getAd_description() {
        return ad_description==null ? "" : ad_description;
    }

    public String getAd_end_time() {
        return ad_end_time==null ? "" : ad_end_time;
    }

    public String getAd_id() {
        return ad_id==null ? "" : ad_id;
    }

    public String getAd_img_se() {
        return ad_img_se==null ? "" : ad_img_se;
    }

    public String getAd_img_th() {
        return ad_img_th==null ? "" : ad_img_th;
    }

    public String getAd_location_id() {
        return ad_location_id==null ? "" : ad_location_id;
    }

    public String getAd_title() {
        return ad_title==null ? "" : ad_title;
    }

    public String getAd_type() {
        return ad_type==null ? "" : ad_type;
    }

    public String getChoose_browser() {
        return choose_browser==null ? "" : choose_browser;
    }

    public GameDetails getDetails() {
        return details;
    }

    public String getExt() {
        return ext==null ? "" : ext;
    }

    public String getGame_id() {
        return game_id==null ? "" : game_id;
    }

    public String getGo_url() {
        return go_url==null ? "" : go_url;
    }

    public String getIs_login() {
        return is_login==null ? "" : is_login;
    }

    public String getIs_red() {
        return is_red==null ? "" : is_red;
    }

    public String getMini_id() {
        return mini_id==null ? "" : mini_id;
    }

    public String getModule() {
        return module==null ? "" : module;
    }

    public String getModule_url() {
        return module_url==null ? "" : module_url;
    }

    public String getServer_pic_a() {
        return server_pic_a==null ? "" : server_pic_a;
    }

    public String getServer_pic_i() {
        return server_pic_i==null ? "" : server_pic_i;
    }

    public String getStream_location() {
        return stream_location==null ? "" : stream_location;
    }

    public String getVideo_id() {
        return video_id==null ? "" : video_id;
    }

    /**
     * Setters store the given reference as is, including null, which the matching getter then
     * reports as an empty string.
     */
    public void setAd_description(String ad_description) {
        this.ad_description = ad_description;
    }

    public void setAd_end_time(String ad_end_time) {
        this.ad_end_time = ad_end_time;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_img_se(String ad_img_se) {
        this.ad_img_se = ad_img_se;
    }

    public void setAd_img_th(String ad_img_th) {
        this.ad_img_th = ad_img_th;
    }

    public void setAd_location_id(String ad_location_id) {
        this.ad_location_id = ad_location_id;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setChoose_browser(String choose_browser) {
        this.choose_browser = choose_browser;
    }

    public void setDetails(GameDetails details) {
        this.details = details;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGo_url(String go_url) {
        this.go_url = go_url;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public void setIs_red(String is_red) {
        this.is_red = is_red;
    }

    public void setMini_id(String mini_id) {
        this.mini_id = mini_id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModule_url(String module_url) {
        this.module_url = module_url;
    }

    public void setServer_pic_a(String server_pic_a) {
        this.server_pic_a = server_pic_a;
    }

    public void setServer_pic_i(String server_pic_i) {
        this.server_pic_i = server_pic_i;
    }

    public void setStream_location(String stream_location) {
        this.stream_location = stream_location;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. String fields print their raw value, so unset
        // ones show as null, and details prints through GameDetails.toString or as null.
        return "GameInfo{" +
                "ad_location_id='" + ad_location_id + '\'' +
                ", ad_id='" + ad_id + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", ad_title='" + ad_title + '\'' +
                ", ad_description='" + ad_description + '\'' +
                ", server_pic_a='" + server_pic_a + '\'' +
                ", server_pic_i='" + server_pic_i + '\'' +
                ", go_url='" + go_url + '\'' +
                ", ad_end_time='" + ad_end_time + '\'' +
                ", mini_id='" + mini_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", stream_location='" + stream_location + '\'' +
                ", is_red='" + is_red + '\'' +
                ", ad_img_se='" + ad_img_se + '\'' +
                ", ad_img_th='" + ad_img_th + '\'' +
                ", choose_browser='" + choose_browser + '\'' +
                ", video_id='" + video_id + '\'' +
                ", ext='" + ext + '\'' +
                ", module='" + module + '\'' +
                ", module_url='" + module_url + '\'' +
                ", is_login='" + is_login + '\'' +
                ", details=" + details +
                '}';
    }
}

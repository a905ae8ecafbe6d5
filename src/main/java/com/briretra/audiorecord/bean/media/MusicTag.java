/*
 * Names one music category by id, name and image URL. Each getter returns an empty string for
 * null.
 */
package com.briretra.audiorecord.bean.media;

public class MusicTag {

    private String type_id;
    private String type_name;
    private String img_url;

    public String getImg_url() {
        return img_url==null ? "" : img_url;
    }

    public String getType_id() {
        return type_id==null ? "" : type_id;
    }

    public String getType_name() {
        return type_name==null ? "" : type_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The only constructor sets id and name, so img_url stays unset and reads as an empty string
     * until setImg_url is called.
     */
    public MusicTag(String type_id, String type_name) {
        this.type_id = type_id;
        this.type_name = type_name;
    }
}

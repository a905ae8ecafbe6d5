/*
 * Holds a token, a name, an upload token, a storage key and a comment id. getCmt_id, getQn_key and
 * getUploadtoken return "" for null; getToken and getName return null as stored.
 */
package com.briretra.audiorecord.bean.token;

public class ImageToken {

    private String token;
    private String name;
    private String uploadtoken;
    private String qn_key;
    private String cmt_id;

    public String getCmt_id() {
        return cmt_id == null ? "" : cmt_id;
    }

    public String getName() {
        return name;
    }

    public String getQn_key() {
        return qn_key == null ? "" : qn_key;
    }

    public String getToken() {
        return token;
    }

    public String getUploadtoken() {
        return uploadtoken == null ? "" : uploadtoken;
    }

    public void setCmt_id(String cmt_id) {
        this.cmt_id = cmt_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQn_key(String qn_key) {
        this.qn_key = qn_key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadtoken(String uploadtoken) {
        this.uploadtoken = uploadtoken;
    }

    /**
     * Output is labeled TokenBean and includes only token and name, so qn_key, uploadtoken and
     * cmt_id never appear in it.
     */
    @Override
    public String toString() {
        return "TokenBean{" +
                "token='" + token + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

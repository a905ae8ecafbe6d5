/*
 * Holds the token and phone number from a one-key login. Both getters turn a null field into an
 * empty string, but toString prints the raw fields, so a null shows there as null.
 */
package com.briretra.audiorecord.bean.user;

/**
 * 一键登录操作返回值
 */
public class OneLoginInfo {

    private String token;
    private String phone;

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OneLoginInfo{");
        sb.append("token='").append(token).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append('}');
        return sb.toString();
    }

}

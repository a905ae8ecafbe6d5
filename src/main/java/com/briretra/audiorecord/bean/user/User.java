package com.briretra.audiorecord.bean.user;

import java.io.Serializable;

/**
 * The signed-in account as the server sends it (read by Gson) and as it is cached on the device
 * (serialized). vipStatus "4" with a future vipInfo end time is a VIP; currency is the coin
 * balance; sex is "1" man, "0" woman, "2" not set; voice_time is the audio-to-text time left.
 */
public class User implements Serializable {
    private String id;
    private String horizonId;
    private String mobile;
    private String nickname;
    private String avatar;
    private String sex;
    private String qq;
    private String email;
    private String address;
    private String currency;
    private String voice_time;
    private String vipStatus;
    private VipInfo vipInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHorizonId() {
        return horizonId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }
}

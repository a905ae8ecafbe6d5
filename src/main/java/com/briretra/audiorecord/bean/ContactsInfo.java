/*
 * Holds one contact, call or message record; because it extends LitePalSupport, it can be saved
 * through LitePal. Every constructor gives it a background color from RandomColorUtil. Each String
 * getter returns an empty string instead of null, so callers can use the values without null
 * checks. Setters still store null as given, and the class is Serializable, so whole objects can
 * travel as extras.
 */
package com.briretra.audiorecord.bean;

import com.briretra.audiorecord.utils.RandomColorUtil;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ContactsInfo extends LitePalSupport implements Serializable{

    private String contactId;
    private String letter;
    private String name;
    private String nameLastStr; //名字最后一个字
    private String phone;
    private int photo; //头像随机颜色背景
    private String address;
    private String callTime; //通话/短信时间
    /**
     * callType stays 0 unless the full constructor or setCallType sets it.
     */
    private int callType = 0;
    private int count = 1; //通话/短信的数量
    private long data; //拨打电话的时间戳

    /**
     * Full form for a call or message entry. Unlike the six-argument form, it also sets callTime,
     * callType and data.
     */
    public ContactsInfo(String contactId, String letter, String name, String phone, String address,String nameLastStr,
                        String callTime, int callType, long data) {
        this.contactId = contactId;
        this.letter = letter;
        this.name = name;
        this.nameLastStr = nameLastStr;
        this.phone = phone;
        this.address = address;
        this.callTime = callTime;
        this.callType = callType;
        this.data = data;
        photo = RandomColorUtil.getInstance().getColorBg();
    }


    /**
     * Leaves callTime null, callType 0, data 0 and count 1, so getCallTime returns an empty
     * string.
     */
    public ContactsInfo(String contactId, String letter, String name, String phone, String address,String nameLastStr) {
        this.contactId = contactId;
        this.letter = letter;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.nameLastStr = nameLastStr;

        photo = RandomColorUtil.getInstance().getColorBg();
    }

    /**
     * Leaves every field at its default except photo.
     */
    public ContactsInfo() {
        photo = RandomColorUtil.getInstance().getColorBg();
    }

    public String getAddress() {
        // Null becomes an empty string only on read, so the stored field may still be null, for
        // example after setAddress(null).
        return address==null ? "" :address;
    }

    public String getCallTime() {
        return callTime==null ? "" : callTime;
    }

    public int getCallType() {
        return callType;
    }

    public String getContactId() {
        return contactId==null ? "" : contactId;
    }

    /**
     * count starts at 1, so a new record already counts a single call or message.
     */
    public int getCount() {
        return count;
    }

    public long getData() {
        return data;
    }

    public String getLetter() {
        return letter==null ? "" :letter;
    }

    public String getName() {
        return name==null ? "" : name;
    }

    public String getNameLastStr() {
        return nameLastStr==null? "" : nameLastStr;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public int getPhoto() {
        return photo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLastStr(String nameLastStr) {
        this.nameLastStr = nameLastStr;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    /**
     * count and data are left out of the output.
     */
    @Override
    public String toString() {
        return "ContactsInfo{" +
                "contactId='" + contactId + '\'' +
                ", letter='" + letter + '\'' +
                ", name='" + name + '\'' +
                ", nameLastStr='" + nameLastStr + '\'' +
                ", phone='" + phone + '\'' +
                ", photo=" + photo +
                ", address='" + address + '\'' +
                ", callTime='" + callTime + '\'' +
                ", callType=" + callType +
                '}';
    }

}

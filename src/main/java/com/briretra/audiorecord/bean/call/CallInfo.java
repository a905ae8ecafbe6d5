/*
 * Carries the parameters of a call request as strings: appId, telA and telB, needRecord, areacode
 * and expiration. userData is an optional extra.
 */
package com.briretra.audiorecord.bean.call;

public class CallInfo {

    private String expiration;
    private String appId;
    private String telA;
    private String areacode;
    private String needRecord;
    private String telB;
    private String userData;

    /**
     * Parameter order differs from field order: telA and telB come right after appId, then
     * needRecord, areacode and expiration. Positional arguments must follow this signature.
     * userData is not set here and stays null until setUserData is called.
     */
    public CallInfo(String appId, String telA, String telB, String needRecord, String areacode, String expiration) {
        this.appId = appId;
        this.telA = telA;
        this.telB = telB;
        this.needRecord = needRecord;
        this.areacode = areacode;
        this.expiration = expiration;
    }

    public String getAppId() {
        return appId;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getNeedRecord() {
        return needRecord;
    }

    public String getTelA() {
        return telA;
    }

    public String getTelB() {
        return telB;
    }

    public String getUserData() {
        return userData;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setNeedRecord(String needRecord) {
        this.needRecord = needRecord;
    }

    public void setTelA(String telA) {
        this.telA = telA;
    }

    public void setTelB(String telB) {
        this.telB = telB;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}

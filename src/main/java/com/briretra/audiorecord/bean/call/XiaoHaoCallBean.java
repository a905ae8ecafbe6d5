/*
 * Holds the string fields of a hangup call record and renders them as an XML request through
 * toXml. The setters fill the fields, and toXml reads them at the moment it is called. A field set
 * afterwards therefore does not show up in a string built earlier. The getters return the raw
 * values, null included.
 */
package com.briretra.audiorecord.bean.call;

public class XiaoHaoCallBean {
    private String appId;
    private String callId;
    private String called;
    private String caller;
    private String dateCreated;
    /**
     * The two start times, endTime and dateCreated are plain strings. This class neither parses
     * nor checks their format.
     */
    private String startTimeA;
    private String startTimeB;
    private String duration;
    private String byeType;
    private String telX;
    private String userFlag;
    private String userData;
    private String endTime;

    public String getAppId() {
        return appId;
    }

    public String getByeType() {
        return byeType;
    }

    public String getCallId() {
        return callId;
    }

    public String getCalled() {
        return called;
    }

    public String getCaller() {
        return caller;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTimeA() {
        return startTimeA;
    }

    public String getStartTimeB() {
        return startTimeB;
    }

    public String getTelX() {
        return telX;
    }

    public String getUserData() {
        return userData;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setByeType(String byeType) {
        this.byeType = byeType;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTimeA(String startTimeA) {
        this.startTimeA = startTimeA;
    }

    public void setStartTimeB(String startTimeB) {
        this.startTimeB = startTimeB;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    /**
     * Builds the hangup notification XML from this bean's fields.
     */
    public String toXml() {
        // Emits a fixed header with fixed action and type elements, then one element per field.
        // The element order differs from the field declaration order: caller comes before called,
        // endTime follows the start times, and callId sits near the end. A null field produces the
        // text null inside its element. For example, with only appId set to A1, the output holds
        // <appId>A1</appId> and <caller>null</caller>.
        return "<?xml version='1.0'?>\n" +
                "<req>\n" +
                "<action>Hangup</action>\n" +
                "<type>10</type>\n" +
                "<appId>" + appId + "</appId>\n" +
                "<caller>" + caller + "</caller>\n" +
                "<called>" + called + "</called>\n" +
                "<telX>" + telX + "</telX>\n" +
                "<startTimeA>" + startTimeA + "</startTimeA>\n" +
                "<startTimeB>" + startTimeB + "</startTimeB>\n" +
                "<endTime>" + endTime + "</endTime>\n" +
                "<duration>" + duration + "</duration>\n" +
                "<callId>" + callId + "</callId>\n" +
                "<userFlag>" + userFlag + "</userFlag>\n" +
                "<byeType>" + byeType + "</byeType>\n" +
                "<dateCreated>" + dateCreated + "</dateCreated>\n" +
                "<userData>" + userData + "</userData>\n" +
                "</req>";
    }


}

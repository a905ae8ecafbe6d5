/*
 * Carries one cloud record as eighteen String fields, each with a plain getter and setter that do
 * no validation or conversion. Values that look numeric or time-like, such as duration, fsize and
 * the start and end times, stay strings, so callers must parse them and handle null, since no
 * getter substitutes an empty string. Field names with underscores, such as member_id and qn_key,
 * keep that spelling in their accessor names.
 */
package com.briretra.audiorecord.bean.recordlist;

/**
 * 云端记录实体
 */
public class CloudRecordInfo {
    /**
     * audioUrl and recordUrl are two separate fields; neither is derived from or checked against
     * the other.
     */
    private String audioUrl;
    private String byeType;
    private String callId;
    private String called;
    private String caller;
    private String dateCreated;
    /**
     * duration and fsize are kept as text, so their unit and format are whatever was set; parse
     * them before comparing numerically, or "9" sorts after "10".
     */
    private String duration;
    private String endTime;
    private String fsize;
    private String id;
    private String member_id;
    private String qn_key;
    private String recordUrl;
    /**
     * startTimeA and startTimeB are independent values with no ordering enforced against each
     * other or against endTime.
     */
    private String startTimeA;
    private String startTimeB;
    private String subid;
    private String telX;
    /**
     * Kept as a String rather than a boolean, so whatever text was set is returned unchanged.
     */
    private String userFlag;

    public String getAudioUrl() {
        return audioUrl;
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

    public String getFsize() {
        return fsize;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getQn_key() {
        return qn_key;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public String getStartTimeA() {
        return startTimeA;
    }

    public String getStartTimeB() {
        return startTimeB;
    }

    public String getSubid() {
        return subid;
    }

    public String getTelX() {
        return telX;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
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

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setQn_key(String qn_key) {
        this.qn_key = qn_key;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public void setStartTimeA(String startTimeA) {
        this.startTimeA = startTimeA;
    }

    public void setStartTimeB(String startTimeB) {
        this.startTimeB = startTimeB;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

}

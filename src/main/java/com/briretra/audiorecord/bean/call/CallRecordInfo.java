/*
 * Describes one call recording entry: srcTel and descTel, request and hangup times, duration, two
 * size fields, file name, audioUrl, a translate string and a playable flag. Getters for audioUrl,
 * duration, fileName, fileSize, id, qn_key, requestTime and translate return an empty string for
 * null. The getters for profileId, srcTel, descTel, hangupTime, fsize and callDetailId return the
 * raw value, so callers must null-check those.
 */
package com.briretra.audiorecord.bean.call;

public class CallRecordInfo {

    private String profileId;
    private String qn_key;
    private String srcTel;
    private String descTel;
    private String hangupTime;
    private String requestTime;
    /**
     * fsize and fileSize are separate fields with separate accessors. Only getFileSize has the
     * empty-string fallback, so a record with both unset gives null from one and an empty string
     * from the other.
     */
    private String fsize;
    private String duration;
    /**
     * member_id is an int, so an absent value reads as 0 rather than null.
     */
    private int member_id;
    private String callDetailId;
    private String fileName;
    private String fileSize;
    private String audioUrl;
    private String id;
    private String translate;
    /**
     * Starts true, so a record counts as playable until setPlayable(false) is called.
     */
    private boolean playable = true;

    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public String getCallDetailId() {
        return callDetailId;
    }

    public String getDescTel() {
        return descTel;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public String getFileSize() {
        return fileSize == null ? "" : fileSize;
    }

    public String getFsize() {
        return fsize;
    }

    public String getHangupTime() {
        return hangupTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getQn_key() {
        return qn_key == null ? "" : qn_key;
    }

    public String getRequestTime() {
        return requestTime == null ? "" : requestTime;
    }

    public String getSrcTel() {
        return srcTel;
    }

    public String getTranslate() {
        return translate == null ? "" : translate;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCallDetailId(String callDetailId) {
        this.callDetailId = callDetailId;
    }

    public void setDescTel(String descTel) {
        this.descTel = descTel;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public void setHangupTime(String hangupTime) {
        this.hangupTime = hangupTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setQn_key(String qn_key) {
        this.qn_key = qn_key;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSrcTel(String srcTel) {
        this.srcTel = srcTel;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}

/*
 * Carries one event's data in a single mutable object. The event type is chosen at construction or
 * through setEventType. Optional fields cover audio files, recording progress and volume, sharing
 * and translation positions, music and added images. Most fields keep their defaults until a
 * setter runs, and only some getters replace null, so callers must know which getters can return
 * null.
 */
package com.briretra.audiorecord.bean;

import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.bean.media.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class EventMessage {
    private String audioTempId;
    private String targetNum;
    private int duration;
    private boolean isNeedShare;
    private int eventType;
    /**
     * Both positions start at -1, so an unset position is distinct from index 0.
     */
    private int shareItemPosition = -1;
    private int translatePosition = -1;
    /**
     * audioType defaults to the string "1" rather than null.
     */
    private String audioType = "1";
    private boolean isTranFail = false;
    private String filePath;
    private String fileName;
    private String msg;
    private boolean isMain = false;
    private String translateFilePath;
    private boolean isRecord = false;
    private String openType;
    private boolean isOpenVolumeRecord = false;

    /**
     * Sub-record count and time start at 0, as do progress and recordVolume.
     */
    private int mSubRecordCount = 0;
    private int mSubRecordTime = 0;
    private int progress = 0;
    private int recordVolume = 0;
    /**
     * recordTime is kept as a String, unlike the int duration.
     */
    private String recordTime;
    private MusicInfo musicInfo;
    private List<ImageInfo> addImages;

    public EventMessage(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The no-argument form leaves eventType at 0.
     */
    public EventMessage() {
    }

    public List<ImageInfo> getAddImages() {
        // A null list yields a new empty ArrayList on each call, so items added to the returned
        // list are not stored; use setAddImages to keep them.
        return addImages == null ? new ArrayList<>() : addImages;
    }

    /**
     * getAudioTempId, getAudioType and getTranslateFilePath turn null into "". The getters for
     * fileName, filePath, msg, openType, recordTime, targetNum and musicInfo may return null.
     */
    public String getAudioTempId() {
        return audioTempId==null?"" : audioTempId;
    }

    public String getAudioType() {
        return audioType==null? "" :audioType;
    }

    public int getDuration() {
        return duration;
    }

    public int getEventType() {
        return eventType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsg() {
        return msg;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public String getOpenType() {
        return openType;
    }

    public int getProgress() {
        return progress;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getRecordVolume() {
        return recordVolume;
    }

    public int getShareItemPosition() {
        return shareItemPosition;
    }

    /**
     * Alias of getShareItemPosition; both read the same field.
     */
    public int getSharePosition() {
        return shareItemPosition;
    }

    public String getTargetNum() {
        return targetNum;
    }

    public String getTranslateFilePath() {
        return translateFilePath==null?"":translateFilePath;
    }

    public int getTranslatePosition() {
        return translatePosition;
    }

    public int getmSubRecordCount() {
        return mSubRecordCount;
    }

    public int getmSubRecordTime() {
        return mSubRecordTime;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isNeedShare() {
        return isNeedShare;
    }

    public boolean isOpenVolumeRecord() {
        return isOpenVolumeRecord;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isTranFail() {
        return isTranFail;
    }

    public void setAddImages(List<ImageInfo> addImages) {
        this.addImages = addImages;
    }

    public void setAudioTempId(String audioTempId) {
        this.audioTempId = audioTempId;
    }

    public void setAudioType(String audioType) {
        // Setting null is allowed, but getAudioType then returns an empty string, not the default
        // "1".
        this.audioType = audioType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Setters for the boolean fields drop the "is" prefix; for example, setMain writes isMain.
     */
    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setNeedShare(boolean needShare) {
        isNeedShare = needShare;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setOpenVolumeRecord(boolean openVolumeRecord) {
        isOpenVolumeRecord = openVolumeRecord;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordVolume(int recordVolume) {
        this.recordVolume = recordVolume;
    }

    public void setShareItemPosition(int shareItemPosition) {
        this.shareItemPosition = shareItemPosition;
    }

    /**
     * Writes the same field as setShareItemPosition, so the last call of either wins.
     */
    public void setSharePosition(int sharePosition) {
        this.shareItemPosition = sharePosition;
    }

    public void setTargetNum(String targetNum) {
        this.targetNum = targetNum;
    }

    public void setTranFail(boolean tranFail) {
        isTranFail = tranFail;
    }

    public void setTranslateFilePath(String translateFilePath) {
        this.translateFilePath = translateFilePath;
    }

    public void setTranslatePosition(int translatePosition) {
        this.translatePosition = translatePosition;
    }

    /**
     * Accessor names keep the m prefix of their fields, as in getmSubRecordCount.
     */
    public void setmSubRecordCount(int mSubRecordCount) {
        this.mSubRecordCount = mSubRecordCount;
    }

    public void setmSubRecordTime(int mSubRecordTime) {
        this.mSubRecordTime = mSubRecordTime;
    }
}

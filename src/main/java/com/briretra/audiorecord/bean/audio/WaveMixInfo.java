/*
 * Holds the state of one audio clip offered for mixing. The descriptive strings and volume are set
 * by the constructor. Current position, start and end times, and the playing and init flags change
 * later through setters. The class is Serializable, so an instance can be passed or stored as a
 * whole. The string getters never return null.
 */
package com.briretra.audiorecord.bean.audio;

import java.io.Serializable;

/**
 *  支持混音的音频信息，
 */
public class WaveMixInfo implements Serializable {

    private String name;
    private String path;
    private String totalTime;
    private String type;

    private int volume;
    private int currentPosition;

    /**
     * Both times start at 0 until set. Nothing in this class keeps them in order or within a
     * range, so callers own that rule.
     */
    private float startTime = 0;
    private float endTime = 0;
    private boolean isPlaying;
    /**
     * Starts true while isPlaying starts false. The constructor leaves both flags, currentPosition
     * and the two times at these defaults.
     */
    private boolean isInit = true;

    /**
     * Takes only the five descriptive values. Null strings are accepted and later read back as
     * empty strings.
     */
    public WaveMixInfo(String name, String path, String totalTime, String type, int volume) {
        this.name = name;
        this.path = path;
        this.totalTime = totalTime;
        this.type = type;
        this.volume = volume;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public float getEndTime() {
        return endTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public float getStartTime() {
        return startTime;
    }

    public String getTotalTime() {
        return totalTime == null ? "" : totalTime;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // Prints the raw fields. A null name, path, totalTime or type appears here as null, even
        // though its getter returns an empty string.
        return "WaveMixInfo{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", type='" + type + '\'' +
                ", volume=" + volume +
                ", currentPosition=" + currentPosition +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", isPlaying=" + isPlaying +
                ", isInit=" + isInit +
                '}';
    }
}

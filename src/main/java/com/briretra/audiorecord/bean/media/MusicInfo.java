/*
 * Describes one music track: its id, name, size, length, URL, singer and icon, a list of integers
 * in waveDatas, and state for progress, playing, open, collect, download and downloading.
 * Extending LitePalSupport lets instances be saved through LitePal, and Serializable lets them be
 * passed as serialized objects. String getters and getWaveDatas never return null.
 */
package com.briretra.audiorecord.bean.media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Because LitePalSupport is the superclass, the fields of this bean are what LitePal maps to table
 * columns. Adding, removing or renaming a field changes that mapping.
 */
public class MusicInfo extends LitePalSupport implements Serializable {

    private String music_id;
    private String name;
    private String size;
    /**
     * Kept as a long with no unit fixed here, unlike size and upload_time, which are text.
     */
    private long time_length;
    private String upload_time;
    private String music_url;
    private String userId;
    private String singer;
    private String iconUrl;

    /**
     * When this is null, getWaveDatas returns a fresh empty list on each call, so items added to
     * that list are lost unless setWaveDatas stores one.
     */
    private List<Integer> waveDatas;

    /**
     * Both counters start at 0, and nothing here keeps playProgress at or below maxProgress. A
     * caller computing a fraction from them must guard against maxProgress being 0.
     */
    private int playProgress = 0;//播放进度
    private int maxProgress = 0;//最大进度

    /**
     * All five flags start false and are independent. A track can be marked downloading and
     * downloaded at once unless callers clear one when setting the other.
     */
    private boolean isPlaying = false;
    private boolean isOpen = false;
    private boolean isCollect = false;
    private boolean isDownload = false;
    private boolean isDownloading = false;

    public String getIconUrl() {
        return iconUrl==null ? "" : iconUrl;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getMusic_id() {
        return music_id==null ? "" : music_id;
    }

    public String getMusic_url() {
        return music_url==null ? "" : music_url;
    }

    public String getName() {
        return name==null ? "" : name;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public String getSinger() {
        return singer==null ? "" : singer;
    }

    public String getSize() {
        return size==null ? "" : size;
    }

    public long getTime_length() {
        return time_length;
    }

    public String getUpload_time() {
        return upload_time==null ? "" : upload_time;
    }

    public String getUserId() {
        return userId==null ? "" : userId;
    }

    public List<Integer> getWaveDatas() {
        return waveDatas==null ? new ArrayList<>() : waveDatas;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime_length(long time_length) {
        this.time_length = time_length;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaveDatas(List<Integer> waveDatas) {
        this.waveDatas = waveDatas;
    }

    @Override
    public String toString() {
        // Omits waveDatas and isDownloading, and prints string fields raw, so unset ones appear as
        // null.
        return "MusicInfo{" +
                "music_id='" + music_id + '\'' +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", time_length=" + time_length +
                ", upload_time='" + upload_time + '\'' +
                ", music_url='" + music_url + '\'' +
                ", userId='" + userId + '\'' +
                ", singer='" + singer + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", playProgress=" + playProgress +
                ", maxProgress=" + maxProgress +
                ", isPlaying=" + isPlaying +
                ", isOpen=" + isOpen +
                ", isCollect=" + isCollect +
                ", isDownload=" + isDownload +
                '}';
    }
}

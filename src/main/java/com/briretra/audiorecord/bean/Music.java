/*
 * Describes one audio file for listing and playback: media metadata (name, path, album, artist,
 * size, duration, albumId) plus selection and playback flags and progress counters that callers
 * update as the item is shown, chosen or played. The seven-argument constructor fills the metadata
 * and derives a pinyin sort key from the name, which compareTo uses to order collections of Music.
 * String getters replace null with an empty string and getName replaces empty with a placeholder,
 * so display code need not null-check. Every field is a primitive or String, which suits
 * Serializable.
 */
package com.briretra.audiorecord.bean;

import android.text.TextUtils;

import com.briretra.audiorecord.utils.PinyinUtils;

import java.io.Serializable;

public class Music implements Comparable<Music>, Serializable {
    private String name;// 音乐名
    private String path;// 音乐路径
    private String album;// 专辑名
    private String artist;// 艺术家
    private long size;// 音频文件大小
    private long duration;// 歌曲的时长
    private int albumId;// 专辑id
    private String pinyin;// 名称的拼音
    private long data;
    private String checkoutPath;// 输出文件路径
    /**
     * Both counters start at 0; their units are whatever callers pass, and nothing here keeps
     * playProgress within maxProgress.
     */
    private int playProgress = 0;
    private int maxProgress = 0;
    private boolean isCheckined = false;
    private boolean isClicked = false;
    private boolean isPlaying = false;
    private boolean isAppAudio = false;

    public Music() {
    }

    public Music(String name, String path, String album, String artist, long size, long duration, int albumId) {
        this.name = name;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
        this.albumId = albumId;
        // The key comes from the raw name, so a null or empty name reaches PinyinUtils as is, not
        // as the getName placeholder.
        pinyin = PinyinUtils.getPinyin(name);
    }

    @Override
    public int compareTo(Music music) {
        // Reads this item's own pinyin field but the other's getPinyin(), which yields an empty
        // string for null, so this item needs pinyin set by the full constructor or setPinyin.
        // Example: keys "ge" and "an" give a positive result, so "an" sorts first.
        return pinyin.compareTo(music.getPinyin());
    }

    public String getAlbum() {
        return album == null ? "" : album;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getArtist() {
        return artist == null ? "" : artist;
    }

    public String getCheckoutPath() {
        return checkoutPath == null ? "" : checkoutPath;
    }

    public long getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getName() {
        // Null or empty names come back as the placeholder "未知", unlike the other string getters,
        // which return an empty string.
        return TextUtils.isEmpty(name) ? "未知" : name;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getPinyin() {
        return pinyin == null ? "" : pinyin;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public long getSize() {
        return size;
    }

    public boolean isAppAudio() {
        return isAppAudio;
    }

    public boolean isCheckined() {
        return isCheckined;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAppAudio(boolean appAudio) {
        isAppAudio = appAudio;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCheckined(boolean checkined) {
        isCheckined = checkined;
    }

    public void setCheckoutPath(String checkoutPath) {
        this.checkoutPath = checkoutPath;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints raw fields, so null shows as null rather than the getters' substitutes; data and
        // isAppAudio are not included.
        return "Music{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", albumId=" + albumId +
                ", pinyin='" + pinyin + '\'' +
                ", checkoutPath='" + checkoutPath + '\'' +
                ", playProgress=" + playProgress +
                ", maxProgress=" + maxProgress +
                ", isCheckined=" + isCheckined +
                ", isClicked=" + isClicked +
                ", isPlaying=" + isPlaying +
                '}';
    }
}

/*
 * Pairs a music id with a file path. Both getters return an empty string instead of null, while
 * toString prints the raw fields.
 */
package com.briretra.audiorecord.bean.media;

public class DownloadInfo {

    private String musicId;
    private String filePath;

    public String getFilePath() {
        return filePath==null ? "" : filePath;
    }

    public String getMusicId() {
        return musicId==null ? "" : musicId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    /**
     * The no-argument form leaves both fields null until the setters run; the two-argument form
     * fills both at once.
     */
    public DownloadInfo() {
    }

    public DownloadInfo(String musicId, String filePath) {
        this.musicId = musicId;
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "musicId='" + musicId + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}

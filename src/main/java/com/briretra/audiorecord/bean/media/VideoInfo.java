/*
 * Describes one video by id, path, name, resolution, size, date and duration, with an optional
 * cover string and a clicked flag. String getters return an empty string for null. The numeric
 * fields are returned as stored, with no unit fixed in this code.
 */
package com.briretra.audiorecord.bean.media;

public class VideoInfo {

    private int videoId;
    private String path;
    private String name;
    private String resolution;
    private long size;
    private long date;
    private long duration;

    /**
     * Not set by the constructor, so it reads as an empty string until setVideoPicture is called.
     */
    private String videoPicture;//封面
    private boolean isClicked = false;

    /**
     * Takes every field except videoPicture and isClicked. There is no no-argument constructor, so
     * each instance needs all seven values.
     */
    public VideoInfo(int videoId, String path, String name, String resolution, long size
            , long date, long duration) {
        this.videoId = videoId;
        this.path = path;
        this.name = name;
        this.resolution = resolution;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name==null ? "" : name;
    }

    public String getPath() {
        return path==null ? "" : path;
    }

    public String getResolution() {
        return resolution==null ? "" : resolution;
    }

    public long getSize() {
        return size;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoPicture() {
        return videoPicture==null ? "" : videoPicture;
    }

    public boolean isClicked() {
        return isClicked;
    }

    /**
     * Setters apply no checks, so a negative size or duration is stored as given.
     */
    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoPicture(String videoPicture) {
        this.videoPicture = videoPicture;
    }

    @Override
    public String toString() {
        // Prints string fields raw, so an unset resolution or cover shows as null, unlike the
        // getters.
        return "VideoInfo{" +
                "videoId=" + videoId +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", resolution='" + resolution + '\'' +
                ", size=" + size +
                ", date=" + date +
                ", duration=" + duration +
                ", videoPicture='" + videoPicture + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }
}

// Replacement for the audio-editor SDK's cloud material item (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.bean;

public class CutContent {
    private String contentId;
    private String contentName;
    private Long duration;
    private String url;
    private int type;
    private java.util.List<Picture> picList;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.util.List<Picture> getPicList() {
        return picList;
    }

    public void setPicList(java.util.List<Picture> picList) {
        this.picList = picList;
    }

    public static class Picture {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

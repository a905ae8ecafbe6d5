// Replacement for the audio-editor SDK's material row (not served): a downloaded material in table MATERIALS_CUT_CONTENT_BEAN.
package com.huawei.hms.audioeditor.sdk.store.database.bean.materials;

public class MaterialsCutContentBean {
    private String contentId;
    private String contentName;
    private Long type;
    private Long duration;
    private String previewUrl;
    private String downloadUrl;
    private String localZipPath;
    private String localUnzipPath;
    private String sdkVersion;
    private String checkSum;

    public MaterialsCutContentBean() {
    }

    public MaterialsCutContentBean(String contentId, String contentName, Long type, Long duration, String previewUrl, String downloadUrl, String localZipPath, String localUnzipPath, String sdkVersion, String checkSum) {
        this.contentId = contentId;
        this.contentName = contentName;
        this.type = type;
        this.duration = duration;
        this.previewUrl = previewUrl;
        this.downloadUrl = downloadUrl;
        this.localZipPath = localZipPath;
        this.localUnzipPath = localUnzipPath;
        this.sdkVersion = sdkVersion;
        this.checkSum = checkSum;
    }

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

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public String getLocalUnzipPath() {
        return localUnzipPath;
    }

    public void setLocalUnzipPath(String localUnzipPath) {
        this.localUnzipPath = localUnzipPath;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }
}

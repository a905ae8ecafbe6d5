// Replacement for the audio-editor SDK's saved draft (not served): the project record written as JSON.
package com.huawei.hms.audioeditor.sdk.store.file.bean.project;

public class HAEDataProject {
    private String id;
    private String name;
    private String description;
    private long createTime;
    private long updateTime;
    private long storageSize;
    private HAEDataTimeLine timeline;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }

    public HAEDataTimeLine getTimeline() {
        return timeline;
    }

    public void setTimeline(HAEDataTimeLine timeline) {
        this.timeline = timeline;
    }

    public HAEDataProject(String id) {
        this.id = id;
        this.createTime = System.currentTimeMillis();
        this.updateTime = createTime;
        this.timeline = new HAEDataTimeLine();
    }
}

// Replacement for the audio-editor UI kit's draft description (not served): one saved project as
// AudioEditorManager.getDrafts lists it.
package com.huawei.hms.audioeditor.ui.api;

public class DraftInfo {
    private String draftId;
    private String draftName;
    private long draftCreateTime;
    private long draftUpdateTime;
    private long draftDuration;
    private long draftSize;

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public void setDraftCreateTime(long draftCreateTime) {
        this.draftCreateTime = draftCreateTime;
    }

    public void setDraftUpdateTime(long draftUpdateTime) {
        this.draftUpdateTime = draftUpdateTime;
    }

    public void setDraftDuration(long draftDuration) {
        this.draftDuration = draftDuration;
    }

    public void setDraftSize(long draftSize) {
        this.draftSize = draftSize;
    }
}

// Replacement for the audio-editor UI kit's download event (not served): the progress of one
// material download, with the list positions it belongs to.
package com.huawei.hms.audioeditor.ui.common.bean;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

public class DownloadProgressEvent {
    private final int position;
    private final int dataPosition;
    private final String contentId;
    private final int progress;
    private final MaterialsCutContent content;

    public DownloadProgressEvent(int position, int dataPosition, String contentId, int progress,
            MaterialsCutContent content) {
        this.position = position;
        this.dataPosition = dataPosition;
        this.contentId = contentId;
        this.progress = progress;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public String getContentId() {
        return contentId;
    }

    public int getProgress() {
        return progress;
    }

    public MaterialsCutContent getContent() {
        return content;
    }
}

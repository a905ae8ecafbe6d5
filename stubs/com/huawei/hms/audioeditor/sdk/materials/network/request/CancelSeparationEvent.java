// Replacement for the audio-editor SDK's separation cancel request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class CancelSeparationEvent {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

// Replacement for the audio-editor SDK's separation task creation reply (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

public class SeparationCreateTaskResp {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

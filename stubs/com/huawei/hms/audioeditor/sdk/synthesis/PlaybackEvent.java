// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): an event
// of the dubbing player due when playback reaches a frame position (its type, task and extras).
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;

public class PlaybackEvent {
    private final int type;
    private final String taskId;
    private final int position;
    private final Bundle extras;

    public PlaybackEvent(int type, String taskId, int position, Bundle extras) {
        this.type = type;
        this.taskId = taskId;
        this.position = position;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public int getType() {
        return type;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }

    public Bundle getExtras() {
        return extras;
    }
}

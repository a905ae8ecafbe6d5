// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): the base of
// SynthesisEngine, holding its audio settings, listener and cancelled tasks, and handing events and
// audio segments to the listener.
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.ChannelUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseEngine {
    protected ChannelUtil audioConfig;

    protected volatile SynthesisListener listener;

    protected final Set<String> cancelledTasks = ConcurrentHashMap.newKeySet();

    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    protected boolean isTaskCancelled(String taskId) {
        return cancelledTasks.contains(taskId);
    }

    protected void sendMessage(String taskId, int type, Bundle bundle) {
        SynthesisListener current = listener;
        if (current != null) {
            current.onEvent(taskId, type, bundle);
        }
    }

    protected void sendAudioSegment(SynthesisTask task, byte[] audio, int format, int startIndex, int endIndex,
        int index) {
        SynthesisListener current = listener;
        if (current != null && !isTaskCancelled(task.getTaskId())) {
            current.onAudio(task.getTaskId(), audio, format, startIndex, endIndex, index);
        }
    }
}

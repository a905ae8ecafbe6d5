// Stand-in for the audio-editor SDK's dubbing analytics (not served): events are logged, nothing is
// reported.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.analytics;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public final class DubbingAnalytics {
    private static final DubbingAnalytics INSTANCE = new DubbingAnalytics();

    private DubbingAnalytics() {
    }

    public static DubbingAnalytics getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SmartLog.d("DubbingAnalytics", "init");
    }

    public void onTaskAdded(String taskId) {
        SmartLog.d("DubbingAnalytics", "task added " + taskId);
    }

    public void onEvent(String taskId, int type, Bundle bundle) {
        SmartLog.d("DubbingAnalytics", "event " + type + " of " + taskId + ": " + bundle);
    }

    public void release() {
        SmartLog.d("DubbingAnalytics", "release");
    }
}

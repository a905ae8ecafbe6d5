// Replacement for the audio-editor SDK's draft save result handler (not served): a failed write goes
// to the launch callback.
package com.huawei.hms.audioeditor.sdk.edit;

import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.huawei.hms.audioeditor.sdk.FailContent;
import com.huawei.hms.audioeditor.sdk.LaunchCallback;

public class ProjectUpdateCallback implements DraftCallback {
    private final LaunchCallback callback;

    public ProjectUpdateCallback(ProjectManager manager, LaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(FailContent failContent) {
        if (callback != null) {
            callback.onFailed(failContent);
        }
    }
}

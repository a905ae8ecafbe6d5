// Replacement for the audio-editor SDK's model update check callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface UpdateCallback {
    void onFinish(boolean hasUpdate);
}

// Replacement for the audio-editor SDK's editor launch / draft save callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface LaunchCallback {
    void onSuccess();

    void onFailed(FailContent failContent);
}

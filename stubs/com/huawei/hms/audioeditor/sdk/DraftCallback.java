// Replacement for the audio-editor SDK's draft operation callback (not served).
package com.huawei.hms.audioeditor.sdk;

public interface DraftCallback {
    void onFailed(FailContent failContent);
}

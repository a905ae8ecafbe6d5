// Replacement for the audio-editor SDK's saveable-lane contract (not served): a lane that can be
// written into a draft as T.
package com.huawei.hms.audioeditor.sdk;

public interface LaneStore<T> {
}

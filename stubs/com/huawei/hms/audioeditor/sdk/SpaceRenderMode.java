// Part of the audio-editor SDK's spatial rendering API that the bundled part lacks (not served): the
// three ways a sound is placed (fixed position, rotation around the listener, extension).
package com.huawei.hms.audioeditor.sdk;

public enum SpaceRenderMode {
    POSITION,
    ROTATION,
    EXTENSION
}

// Part of the audio-editor SDK's spatial rendering API that the bundled part lacks (not served): the
// fixed position of the sound.
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderPositionParams {
    private final float x;
    private final float y;
    private final float z;

    public SpaceRenderPositionParams(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}

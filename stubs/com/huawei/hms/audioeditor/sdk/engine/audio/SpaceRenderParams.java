// Replacement for the audio-editor SDK's spatial rendering settings (not served).
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class SpaceRenderParams {
    private float x;
    private float y;
    private float z;
    private float extAngle;
    private float extRadius;
    private int surroundDirection;
    private int surroundTime;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void setExtAngle(float extAngle) {
        this.extAngle = extAngle;
    }

    public void setExtRadius(float extRadius) {
        this.extRadius = extRadius;
    }

    public void setSurroundDirection(int surroundDirection) {
        this.surroundDirection = surroundDirection;
    }

    public void setSurroundTime(int surroundTime) {
        this.surroundTime = surroundTime;
    }
}

// Part of the audio-editor SDK's spatial rendering API that the bundled part lacks (not served): the
// radius and angle a sound is spread over.
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderExtensionParams {
    private final float extRadius;
    private final float extAngle;

    public SpaceRenderExtensionParams(float extRadius, float extAngle) {
        this.extRadius = extRadius;
        this.extAngle = extAngle;
    }

    public float getExtRadius() {
        return extRadius;
    }

    public float getExtAngle() {
        return extAngle;
    }
}

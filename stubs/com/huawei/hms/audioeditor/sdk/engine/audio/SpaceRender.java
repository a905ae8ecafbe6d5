// Stand-in for the audio-editor SDK's native spatial audio renderer (its native library and model
// can't be had here): audio passes through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class SpaceRender {
    public SpaceRender(String configFilePath, OrientationPoint point) {
    }

    public SpaceRender(String configFilePath, int frameDuration, SpaceRenderParams params) {
    }

    public byte[] process(byte[] data, int changeSoundType) {
        return data;
    }

    public void release() {
    }
}

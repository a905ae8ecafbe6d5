// Stand-in for the audio-editor SDK's native sound-field renderer (its native library can't be had
// here): it keeps its settings and passes the audio through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.res.AssetManager;

public class SoundGround {
    public AssetManager mAssetManager;
    public long[] mHandles;

    public SoundGround(AssetManager assetManager, RequestParas paras) {
        this.mAssetManager = assetManager;
        this.mHandles = swsInit(assetManager, paras);
    }

    public long[] swsInit(AssetManager assetManager, RequestParas paras) {
        return new long[] {paras == null ? 0 : paras.getSurroundType()};
    }

    public void swsClose(long[] handles) {
        mHandles = null;
    }

    public byte[] process(byte[] data) {
        return data;
    }

    public void release() {
        swsClose(mHandles);
    }
}

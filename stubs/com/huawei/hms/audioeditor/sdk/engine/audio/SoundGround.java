// Replacement for the audio-editor SDK's native sound-field renderer (its native library can't be had
// here): with the surround module on, 48 kHz 16-bit stereo PCM goes through the sound field's filters
// (audioeffect/PcmFilterChain: wide, front-facing, near, grand); with it off the audio passes through.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.res.AssetManager;

import com.huawei.hms.audioeditor.sdk.audioeffect.PcmFilterChain;

public class SoundGround {
    public AssetManager mAssetManager;
    public long[] mHandles;
    private PcmFilterChain filter;

    public SoundGround(AssetManager assetManager, RequestParas paras) {
        this.mAssetManager = assetManager;
        this.mHandles = swsInit(assetManager, paras);
    }

    public long[] swsInit(AssetManager assetManager, RequestParas paras) {
        filter = paras != null && paras.getSurroundModule() == 1 ? PcmFilterChain.soundField(paras.getSurroundType()) : null;
        return new long[] {paras == null ? 0 : paras.getSurroundType()};
    }

    public void swsClose(long[] handles) {
        mHandles = null;
    }

    public byte[] process(byte[] data) {
        return filter == null ? data : filter.process(data);
    }

    public void release() {
        swsClose(mHandles);
    }
}

// Part of the audio-editor SDK that the bundled part lacks (not served): the file-based sound-field
// process, the surround settings run through the sound-field renderer (SoundGround's filters)
// chunk by chunk by BaseFileApiProcess.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;

public class SoundGroundEq extends BaseFileApiProcess {
    protected RequestParas mEffectParas;

    private SoundGround soundGround;

    public void setEffectParas(RequestParas paras) {
        this.mEffectParas = paras;
    }

    public void process(Context context, String inAudioPath, String outAudioDir, String wavName,
        ChangeSoundCallback callback) {
        soundGround = new SoundGround(context.getAssets(), mEffectParas);
        processFile(context, inAudioPath, outAudioDir, wavName, callback);
    }

    @Override
    public byte[] changeSound(byte[] inSampleData, int groupInt) {
        SoundGround renderer = soundGround;
        return renderer == null ? inSampleData : renderer.process(inSampleData);
    }

    @Override
    public void release() {
        if (soundGround != null) {
            soundGround.release();
            soundGround = null;
        }
        super.release();
    }
}

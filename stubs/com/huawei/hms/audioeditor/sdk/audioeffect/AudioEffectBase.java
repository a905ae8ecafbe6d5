// Replacement for the audio-editor SDK's PCM effect base (not served): the effect's mode and a log of
// which effect kinds were used.
package com.huawei.hms.audioeditor.sdk.audioeffect;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public abstract class AudioEffectBase {
    protected int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Records that an effect of this kind ran. */
    protected void reportUsage(int effectType) {
        SmartLog.d("AudioEffectBase", "effect used: " + effectType + " mode " + mode);
    }

    public void release() {
    }
}

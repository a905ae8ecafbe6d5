// Stand-in for the audio-editor SDK's native voice morpher (its native library and model can't be
// had here): audio passes through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption;

public class VoiceMorph {
    private final ChangeVoiceOption option;

    public VoiceMorph(ChangeVoiceOption option) {
        this.option = option;
    }

    public byte[] process(byte[] data) {
        return data;
    }

    public void release() {
    }
}

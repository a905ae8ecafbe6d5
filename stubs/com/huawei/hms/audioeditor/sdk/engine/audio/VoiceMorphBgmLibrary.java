// Stand-in for the audio-editor SDK's native VoiceMorphBgm library (not served, and its voice-morph
// model can't be had): VoiceMorphBgm's natives with the audio passing through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;

final class VoiceMorphBgmLibrary {
    static long[] voiceMorphInit(AudioVoiceMorphingParam sideParams, String modelPath) {
        return new long[] {1L};
    }

    static int voiceMorphApply(long[] handle, short[] src, short[] dst) {
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
        return 0;
    }

    static void voiceMorphClose(long[] handle) {
    }
}

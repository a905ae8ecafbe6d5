// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): the voice
// type of the synthesis last started.
package com.huawei.hms.audioeditor.sdk.synthesis;

public final class VoiceTypeHolder {
    private static volatile int type;

    private VoiceTypeHolder() {
    }

    public static void setType(int voiceType) {
        type = voiceType;
    }
}

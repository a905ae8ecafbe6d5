// Replacement for the audio-editor SDK's voice morphing setting (not served): the target voice; two
// settings are equal when their voices are.
package com.huawei.hms.audioeditor.sdk.bean;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;

import java.util.Objects;

public class AudioVoiceMorphingParam {
    private final VoiceTypeCommon voiceType;

    public AudioVoiceMorphingParam() {
        this(VoiceTypeCommon.NORMAL);
    }

    public AudioVoiceMorphingParam(VoiceTypeCommon voiceType) {
        this.voiceType = voiceType;
    }

    public VoiceTypeCommon getVoiceType() {
        return voiceType;
    }

    /** A voice-beautifying setting rather than a voice change (the original voice is kept). */
    public boolean isVoiceBeautifier() {
        return voiceType == VoiceTypeCommon.NORMAL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioVoiceMorphingParam && ((AudioVoiceMorphingParam) o).voiceType == voiceType;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(voiceType);
    }
}

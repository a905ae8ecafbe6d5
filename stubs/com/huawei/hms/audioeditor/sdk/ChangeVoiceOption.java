// Replacement for the audio-editor SDK's voice change setting (not served): the speaker's sex and the
// target voice.
package com.huawei.hms.audioeditor.sdk;

public class ChangeVoiceOption {
    public enum SpeakerSex {
        MALE, FEMALE
    }

    public enum VoiceType {
        SEASONED, CUTE, MALE, FEMALE, MONSTER
    }

    private SpeakerSex speakerSex = SpeakerSex.MALE;
    private VoiceType voiceType = VoiceType.SEASONED;

    public static boolean isAvailableOption(ChangeVoiceOption option) {
        return option != null && option.speakerSex != null && option.voiceType != null;
    }

    public SpeakerSex getSpeakerSex() {
        return speakerSex;
    }

    public void setSpeakerSex(SpeakerSex speakerSex) {
        this.speakerSex = speakerSex;
    }

    public VoiceType getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(VoiceType voiceType) {
        this.voiceType = voiceType;
    }
}

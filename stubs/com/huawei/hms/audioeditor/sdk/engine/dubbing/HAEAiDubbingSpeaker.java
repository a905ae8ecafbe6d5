// Replacement for the audio-editor SDK's dubbing speaker (not served): one voice the cloud
// text-to-speech service offers (its name, description and language).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingSpeaker {
    private final String name;
    private final String speakerDesc;
    private final String language;
    private final String languageDesc;

    public HAEAiDubbingSpeaker(String name, String speakerDesc, String language, String languageDesc) {
        this.name = name;
        this.speakerDesc = speakerDesc;
        this.language = language;
        this.languageDesc = languageDesc;
    }

    public String getName() {
        return name;
    }

    public String getSpeakerDesc() {
        return speakerDesc;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageDesc() {
        return languageDesc;
    }
}

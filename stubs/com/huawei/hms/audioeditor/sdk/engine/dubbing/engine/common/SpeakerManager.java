// Replacement for the audio-editor SDK's dubbing speaker list (not served): the voices of the
// machine's espeak-ng speech synthesizer that the dubbing offers, one per voice type, and the
// speaker currently chosen.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.synthesis.TaskExecutor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SpeakerManager {
    /** Voice type n is the n-th speaker. */
    private static final List<HAEAiDubbingSpeaker> SPEAKERS = Arrays.asList(
        new HAEAiDubbingSpeaker("cmn", "Mandarin voice", "chinese", "Chinese"),
        new HAEAiDubbingSpeaker("en", "English voice", "english", "English"));

    private static final SpeakerManager INSTANCE = new SpeakerManager();

    private volatile String currentSpeaker = SPEAKERS.get(0).getName();

    private SpeakerManager() {
    }

    public static SpeakerManager getInstance() {
        return INSTANCE;
    }

    /** The speaker name of a voice type; an unknown type gets the first speaker. */
    public static String getSpeakerName(int type) {
        return SPEAKERS.get(type >= 0 && type < SPEAKERS.size() ? type : 0).getName();
    }

    /** The voice type of a speaker name, -1 if no speaker has it. */
    public static int getSpeakerType(String name) {
        for (int i = 0; i < SPEAKERS.size(); i++) {
            if (SPEAKERS.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The voices are the synthesizer's own; nothing is to be downloaded for a type. */
    public static void prepareSpeaker(int type) {
        SmartLog.d("SpeakerManager", "prepareSpeaker " + getSpeakerName(type));
    }

    public void setCurrentSpeaker(String speaker) {
        currentSpeaker = speaker;
    }

    public String getCurrentSpeaker() {
        return currentSpeaker;
    }

    public Set<HAEAiDubbingSpeaker> getSpeakers() {
        return new LinkedHashSet<>(SPEAKERS);
    }

    public int getSpeakerCount(String language, boolean ignoreCase) {
        int count = 0;
        for (HAEAiDubbingSpeaker speaker : SPEAKERS) {
            String lang = ignoreCase ? speaker.getLanguage().toLowerCase(Locale.ENGLISH) : speaker.getLanguage();
            if (lang.equals(ignoreCase && language != null ? language.toLowerCase(Locale.ENGLISH) : language)) {
                count++;
            }
        }
        return count;
    }

    public void loadSpeaker(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }
}

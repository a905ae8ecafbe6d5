/*
 * Turns audio-effect settings into fixed text labels on an EventAudioAbilityInfo: equalizer band
 * arrays, scene and sound-field indices, beautifier and voice enum values, a ChangeVoiceOption, or
 * a raw pitch. Each static method stands alone and returns nothing. Each one only changes the info
 * object passed in, through setType and, in the ChangeVoiceOption and pitch overloads,
 * setSourceSexes. The only shared state is the private pitch constants that the float overload
 * reads. Callers must pass a non-null info object, since every labelled branch calls a setter on
 * it.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.AudioParameters;
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption;
import com.huawei.hms.audioeditor.sdk.VoiceBeautifierType;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.Arrays;

/**
* 数值工具类
*
*/
@KeepOriginal
public class AudioAbilityInfoUtils {



    /**
     * Pitch values that the float overload of setVoiceFxEventValues tests one after another
     * through floatEq; a pitch that matches none of them is labelled "Normal".
     */
    private static final float AUDIO_TYPE_MALE = 0.65f;

    private static final float AUDIO_TYPE_FEMALE = 1.44f;

    private static final float AUDIO_TYPE_CUTE = 1.8f;

    private static final float AUDIO_TYPE_SEASONED = 0.75f;

    private static final float AUDIO_TYPE_MONSTER = 0.55f;

    /**
     * Instances hold no state, because every member is static.
     */
    public AudioAbilityInfoUtils() {
    }

    /**
     * Two floats count as equal when their float difference, widened to double for the comparison,
     * is below 1e-6. For example, 0.6500001f against 0.65f differs by about 1e-7 and matches,
     * while 0.651f differs by 0.001 and does not.
     */
    private static boolean floatEq(float first, float second) {
        return Math.abs(first - second) < 1.0E-6D;
    }

    /**
     * Each preset is compared with Arrays.equals, so the test is by content and length, and the
     * first preset that matches decides the label. An array that differs in any one band gets
     * "Custom", and so does a null array unless a preset is also null.
     */
    public static void setEqEventValues(int[] values, EventAudioAbilityInfo eventAudioAbilityInfo) {
        if (Arrays.equals(values, AudioParameters.EQUALIZER_POP_VALUE)) {
            eventAudioAbilityInfo.setType("Pop");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_BALLADS_VALUE)) {
            eventAudioAbilityInfo.setType("Folk");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_CHINESE_STYLE_VALUE)) {
            eventAudioAbilityInfo.setType("ChineseStyle");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_CLASSICAL_VALUE)) {
            eventAudioAbilityInfo.setType("Classical");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_DANCE_MUSIC_VALUE)) {
            eventAudioAbilityInfo.setType("Dance");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_JAZZ_VALUE)) {
            eventAudioAbilityInfo.setType("Jazz");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_RB_VALUE)) {
            eventAudioAbilityInfo.setType("RB");
        } else if (Arrays.equals(values, AudioParameters.EQUALIZER_ROCK_VALUE)) {
            eventAudioAbilityInfo.setType("Rock");
        } else {
            eventAudioAbilityInfo.setType("Custom");
        }
    }

    /**
     * Codes 0 to 3 get labels. Any other code, including a negative one, sets the type to an empty
     * string, which overwrites any earlier label instead of keeping it; for example, scene 7 gives
     * "".
     */
    public static void setSceneEventValues(int scene, EventAudioAbilityInfo eventAudioAbilityInfo) {
        if (0 == scene) {
            eventAudioAbilityInfo.setType("Broadcast");
        } else if (1 == scene) {
            eventAudioAbilityInfo.setType("Earpiece");
        } else if (2 == scene) {
            eventAudioAbilityInfo.setType("Underwater");
        } else if (3 == scene) {
            eventAudioAbilityInfo.setType("Gramophone");
        } else {
            eventAudioAbilityInfo.setType("");
        }
    }

    /**
     * Uses the same pattern as the scene mapping: codes 0 to 3 get labels, and every other code
     * sets the type to an empty string.
     */
    public static void setSoundFieldEventValues(int soundField, EventAudioAbilityInfo eventAudioAbilityInfo) {
        if (0 == soundField) {
            eventAudioAbilityInfo.setType("Wide");
        } else if (1 == soundField) {
            eventAudioAbilityInfo.setType("Front-facing");
        } else if (2 == soundField) {
            eventAudioAbilityInfo.setType("Near");
        } else if (3 == soundField) {
            eventAudioAbilityInfo.setType("Grand");
        } else {
            eventAudioAbilityInfo.setType("");
        }
    }

    /**
     * A null type returns without touching the info, so any earlier label stays. Any non-null
     * constant other than the four listed falls through to "Normal".
     */
    public static void setVoiceBeautifierEventValues(VoiceBeautifierType voiceBeautifierType, EventAudioAbilityInfo eventAudioAbilityInfo) {
        if (voiceBeautifierType != null) {
            if (VoiceBeautifierType.CLEAR == voiceBeautifierType) {
                eventAudioAbilityInfo.setType("Clear");
            } else if (VoiceBeautifierType.CD == voiceBeautifierType) {
                eventAudioAbilityInfo.setType("CD");
            } else if (VoiceBeautifierType.THEATRE == voiceBeautifierType) {
                eventAudioAbilityInfo.setType("Theatre");
            } else if (VoiceBeautifierType.RECORDING_STUDIO == voiceBeautifierType) {
                eventAudioAbilityInfo.setType("RecordingStudio");
            } else {
                eventAudioAbilityInfo.setType("Normal");
            }

        }
    }

    /**
     * Ten constants get their own labels and any other non-null value gets "Normal". A null
     * argument leaves the info unchanged.
     */
    public static void setVoiceFxEventValues(VoiceTypeCommon voiceType, EventAudioAbilityInfo eventAudioAbilityInfo) {
        if (voiceType != null) {
            if (VoiceTypeCommon.MALE == voiceType) {
                eventAudioAbilityInfo.setType("Male");
            } else if (VoiceTypeCommon.FEMALE == voiceType) {
                eventAudioAbilityInfo.setType("Female");
            } else if (VoiceTypeCommon.CUTE == voiceType) {
                eventAudioAbilityInfo.setType("Cute");
            } else if (VoiceTypeCommon.SEASONED == voiceType) {
                eventAudioAbilityInfo.setType("Seasoned");
            } else if (VoiceTypeCommon.MONSTER == voiceType) {
                eventAudioAbilityInfo.setType("Monster");
            } else if (VoiceTypeCommon.TRILL == voiceType) {
                eventAudioAbilityInfo.setType("Trill");
            } else if (VoiceTypeCommon.WAR == voiceType) {
                eventAudioAbilityInfo.setType("War");
            } else if (VoiceTypeCommon.SYNTH == voiceType) {
                eventAudioAbilityInfo.setType("Synth");
            } else if (VoiceTypeCommon.MIX == voiceType) {
                eventAudioAbilityInfo.setType("Mix");
            } else if (VoiceTypeCommon.CYBERPUNK == voiceType) {
                eventAudioAbilityInfo.setType("Cyberpunk");
            } else {
                eventAudioAbilityInfo.setType("Normal");
            }
        }
    }

    /**
     * Fills both fields from the option, but only when the option is non-null; a null option
     * changes nothing.
     */
    public static void setVoiceFxEventValues(ChangeVoiceOption changeVoiceOption, EventAudioAbilityInfo eventAudioAbilityInfo) {
        if (changeVoiceOption != null) {
            ChangeVoiceOption.SpeakerSex speakerSex = changeVoiceOption.getSpeakerSex();
            // Only a MALE speaker gives "Male". Every other result, including a null from
            // getSpeakerSex, is recorded as "Female".
            if (ChangeVoiceOption.SpeakerSex.MALE == speakerSex) {
                eventAudioAbilityInfo.setSourceSexes("Male");
            } else {
                eventAudioAbilityInfo.setSourceSexes("Female");
            }

            // Only five voice types get their own label here, so a value outside them ends up as
            // "Normal".
            ChangeVoiceOption.VoiceType voiceType = changeVoiceOption.getVoiceType();
            if (ChangeVoiceOption.VoiceType.MALE == voiceType) {
                eventAudioAbilityInfo.setType("Male");
            } else if (ChangeVoiceOption.VoiceType.FEMALE == voiceType) {
                eventAudioAbilityInfo.setType("Female");
            } else if (ChangeVoiceOption.VoiceType.CUTE == voiceType) {
                eventAudioAbilityInfo.setType("Cute");
            } else if (ChangeVoiceOption.VoiceType.SEASONED == voiceType) {
                eventAudioAbilityInfo.setType("Seasoned");
            } else if (ChangeVoiceOption.VoiceType.MONSTER == voiceType) {
                eventAudioAbilityInfo.setType("Monster");
            } else {
                eventAudioAbilityInfo.setType("Normal");
            }
        }
    }

    /**
     * Sets sourceSexes to "" first, so a value left by an earlier ChangeVoiceOption call is not
     * reported with a pitch-based type. For example, pitch 1.44f gives "Female" and pitch 1.0f
     * gives "Normal".
     */
    public static void setVoiceFxEventValues(float pitch, EventAudioAbilityInfo eventAudioAbilityInfo) {
        eventAudioAbilityInfo.setSourceSexes("");
        if (floatEq(pitch, AUDIO_TYPE_MALE)) {
            eventAudioAbilityInfo.setType("Male");
        } else if (floatEq(pitch, AUDIO_TYPE_FEMALE)) {
            eventAudioAbilityInfo.setType("Female");
        } else if (floatEq(pitch, AUDIO_TYPE_CUTE)) {
            eventAudioAbilityInfo.setType("Cute");
        } else if (floatEq(pitch, AUDIO_TYPE_SEASONED)) {
            eventAudioAbilityInfo.setType("Seasoned");
        } else if (floatEq(pitch, AUDIO_TYPE_MONSTER)) {
            eventAudioAbilityInfo.setType("Monster");
        } else {
            eventAudioAbilityInfo.setType("Normal");
        }
    }
}

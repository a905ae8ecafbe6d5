// Replacement for the audio-editor SDK's equalizer presets (not served): gains in dB of the ten
// bands, 31 Hz to 16 kHz.
package com.huawei.hms.audioeditor.sdk;

public final class AudioParameters {
    public static final int[] EQUALIZER_POP_VALUE = {-1, 2, 4, 5, 4, 1, -1, -1, 1, 2};
    public static final int[] EQUALIZER_BALLADS_VALUE = {3, 2, 0, -1, -2, 0, 2, 3, 3, 2};
    public static final int[] EQUALIZER_CHINESE_STYLE_VALUE = {0, 0, 2, 3, 2, 0, 1, 3, 3, 1};
    public static final int[] EQUALIZER_CLASSICAL_VALUE = {5, 4, 3, 2, -1, -1, 0, 2, 3, 4};
    public static final int[] EQUALIZER_DANCE_MUSIC_VALUE = {6, 5, 2, 0, 0, -2, -1, 0, 3, 4};
    public static final int[] EQUALIZER_JAZZ_VALUE = {4, 3, 1, 2, -2, -2, 0, 1, 3, 4};
    public static final int[] EQUALIZER_RB_VALUE = {3, 7, 5, 1, -2, -1, 2, 3, 3, 4};
    public static final int[] EQUALIZER_ROCK_VALUE = {5, 4, 3, 1, -1, -1, 1, 3, 4, 5};

    private AudioParameters() {
    }
}

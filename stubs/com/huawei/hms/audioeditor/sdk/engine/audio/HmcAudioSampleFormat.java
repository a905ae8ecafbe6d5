// Replacement for the audio-editor SDK's PCM sample formats (not served).
package com.huawei.hms.audioeditor.sdk.engine.audio;

public enum HmcAudioSampleFormat {
    HMC_SAMPLE_FMT_U8, HMC_SAMPLE_FMT_S16, HMC_SAMPLE_FMT_S24, HMC_SAMPLE_FMT_S32, HMC_SAMPLE_FMT_FLT
}

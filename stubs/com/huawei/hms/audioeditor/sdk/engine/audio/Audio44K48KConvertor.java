// Replacement for the audio-editor SDK's 44.1 kHz to 48 kHz converter (not served): 16-bit stereo
// PCM, and back with reverse.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class Audio44K48KConvertor extends AudioSampleConvertor {
    public Audio44K48KConvertor() {
        super(new AudioSample(HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, 44100, 2),
                new AudioSample(HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, 48000, 2));
    }
}

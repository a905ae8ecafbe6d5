// Replacement for the audio-editor SDK's converter to 16 kHz mono 16-bit PCM (not served), and back
// with reverse.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class Audio16KConvertor extends AudioSampleConvertor {
    public Audio16KConvertor(AudioSample from) {
        super(from, new AudioSample(HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, 16000, 1));
    }
}

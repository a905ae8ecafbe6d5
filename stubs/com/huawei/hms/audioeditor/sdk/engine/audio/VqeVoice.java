// Stand-in for the audio-editor SDK's native VQE noise-reduction library (not served): 16-bit PCM
// goes through the Speex replacement's adaptive noise gate (com.cyril.speexnoisecancel) with
// 10 ms frames of this layout; other sample formats pass through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.cyril.speexnoisecancel.Speex;

public class VqeVoice {
    private final boolean gated;

    public VqeVoice(AudioSample sample) {
        gated = sample.getFormat() == HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16;
        if (gated) {
            Speex.CancelNoiseInit(0, sample.getSampleRate() * sample.getChannelCount());
        }
    }

    /** Noise reduction of 16 kHz 16-bit stereo PCM. */
    public byte[] processPcm(byte[] pcm) {
        return processPcmAlternate(pcm);
    }

    /** Noise reduction of PCM in any other layout. */
    public byte[] processPcmAlternate(byte[] pcm) {
        if (!gated || pcm == null) {
            return pcm;
        }
        byte[] out = pcm.clone();
        Speex.CancelNoisePreprocess(out);
        return out;
    }

    public void release() {
        if (gated) {
            Speex.CancelNoiseDestroy();
        }
    }
}

/*
 * Scales 16-bit PCM by a gain clamped to 0–2, with PcmSampleProcessor doing the per-sample
 * multiply and clipping; after release, calls return their input unchanged.
 */
package com.huawei.hms.audioeditor.sdk.audioeffect;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class AudioVolumeAdjuster extends AudioEffectBase {
    private static final String TAG = "AudioVolume";
    public PcmSampleProcessor processor;
    public boolean initialized;


    public AudioVolumeAdjuster() {
        processor = new PcmSampleProcessor();
        initialized = true;
    }

    /**
     * Perform volume adjustment
     *
     * @param pcmData audio that needs to adjust volume
     * @param volume   volume value
     * @return pcm data after adjusting volume
     */
    public synchronized byte[] adjustVolume(byte[] pcmData, float volume) {
        if (pcmData == null) {
            SmartLog.e(TAG, "pcmData == null");
            return null;
        }
        if (!initialized) {
            SmartLog.e(TAG, "not initialized, pls init engine first!");
            return pcmData;
        }
        reportUsage(6);
        if(volume < 0.0f){
            volume = 0.0f ;
        }

        if(volume > 2.0f){
            volume = 2.0f ;
        }

        // A gain within 1e-6 of 1 returns the caller's own array, not a copy.
        if (Math.abs(volume - 1.0f) < 0.000001) {
            SmartLog.d(TAG, "no need to set Volume");
            return pcmData;
        }
        byte[] leftData = pcmData.clone();
        byte[] result = new byte[leftData.length];
        // Fills a fresh array; e.g. gain 1.5 turns sample 30000 into 45000, clipped to 32767.
        processor.applyGain(leftData, leftData.length, result, 16, volume);
        return result;
    }

    @Override
    public void release(){
        super.release();
        processor = null;
        initialized = false;
    }

}

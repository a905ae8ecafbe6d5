/*
 * Changes the tempo and pitch of a whole audio file. changeTempoAndPitchOfFile clamps and stores
 * the two factors, and applyAudioFile passes the file to the inherited processFile. changeSound,
 * the per-buffer override, sets up the tempo and pitch stages on the native engine when needed. It
 * applies each stage only when its factor differs from 1. release frees both stages and clears the
 * pitch parameters.
 */
package com.huawei.hms.audioeditor.sdk;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioStreamEngineWrapper;
import com.huawei.hms.audioeditor.sdk.engine.audio.BaseFileApiProcess;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.math.BigDecimal;

public class HAETempoPitch extends BaseFileApiProcess {

    private final HAEAudioStreamEngine engine;

    /**
     * Tempo factor, kept between 0.5 and 10 by changeTempoAndPitchOfFile. It is also handed to the
     * decoder and returned by getSpeed.
     */
    private float speed = 1.0f;

    /**
     * Pitch factor, kept between 0.1 and 5 by changeTempoAndPitchOfFile.
     */
    private float tone = 1.0f;

    private final AudioStreamEngineWrapper engineWrapper;

    private AudioSpeedParameters tempoParams;
    private AudioSpeedParameters pitchParams;

    @KeepOriginal
    public HAETempoPitch() {
        apiType = 9;
        functionModule = "TempoPitch";
        this.haEventInfo = new EventAudioAbilityInfo();
        engine = new HAEAudioStreamEngine();
        engineWrapper = new AudioStreamEngineWrapper(engine);
    }

    /**
     * audio file apply method.
     *
     * @param audioFilesPath audio file path for processing.
     */
    @KeepOriginal
    public void applyAudioFile(@NonNull String audioFilesPath, String storePath, String newAudioName, ChangeSoundCallback callback) {
        super.processFile(HAEApplication.getInstance().getAppContext(), audioFilesPath, storePath, newAudioName, callback);
    }

    @Override
    public byte[] changeSound(byte[] rawData, int len) {
        try {
            // The tempo stage is rebuilt when it has no parameters, no decoder exists or the
            // engine reports it uninitialized. The format is fixed at 44100 Hz, 2 channels and 16
            // bits, and the decoder is told the same speed.
            if (tempoParams == null || mAudioDecodeEngine == null || !engine.isAudioTempoInitialized()) {
                if (mAudioDecodeEngine != null) {
                    mAudioDecodeEngine.setSpeed(speed);
                }
                tempoParams = new AudioSpeedParameters(speed, 1.0, 1.0, 44100,
                    2, 16);
                engine.initAudioTempo(tempoParams);
                engine.setAudioTempo(speed);
            }
            // The pitch stage is rebuilt under the same conditions, with tone as the third factor
            // and tempo left at 1.0.
            if (pitchParams == null || mAudioDecodeEngine == null || !engine.isAudioAdjustmentInitialized()) {
                pitchParams = new AudioSpeedParameters(1.0, 1.0, tone, 44100, 2,
                    16);
                engine.initAudioAdjustment(pitchParams);
            }
        } catch (Exception e) {
            // A setup failure is only logged. The checks below still apply whichever stage did
            // initialize.
            SmartLog.e("HAETempoPitch", "new PitchShift error : " + e.getMessage());
        }
        // A factor of 1 skips its stage. For example, speed 1.0 with tone 1.5 runs only the pitch
        // adjustment.
        if (floatNotEquals(speed, 1.0f) && engine.isAudioTempoInitialized()) {
            rawData = engine.processAudioTempo(rawData);
        }
        if (floatNotEquals(tone, 1.0f) && engine.isAudioAdjustmentInitialized()) {
            rawData = engineWrapper.audioAdjustApply(rawData);
        }
        return rawData;
    }

    private boolean floatNotEquals(float f1, float f2) {
        // BigDecimal.valueOf goes through the float's decimal form, so values closer than 1e-6
        // count as equal.
        return Math.abs(BigDecimal.valueOf(f1).subtract(BigDecimal.valueOf(f2)).floatValue()) > 1e-6;
    }

    /**
     * audio file set tempoFactor method.
     *
     * @param tempoFactor tempo changed factor.
     */
    @KeepOriginal
    public void changeTempoAndPitchOfFile(float tempoFactor, float pitchFactor) {
        if (checkIsWorking()) {
            return;
        }
        SmartLog.d("HAETempoPitch", "setPitch speed and tone is " + tempoFactor + "-" + pitchFactor);
        // Out-of-range values are clamped. For example, tempo 12 gives speed 10 and 0.2 gives 0.5.
        // Pitch 0.05 gives 0.1, and pitch 7 is cut to 5 and stored by the range check below.
        if (tempoFactor < 0.5f) {
            this.speed = 0.5f;
        }
        if (tempoFactor > 10.0f) {
            this.speed = 10.0f;
        }
        if (pitchFactor < 0.1f) {
            this.tone = 0.1f;
        }
        if (pitchFactor > 5.0f) {
            pitchFactor = 5.0f;
        }
        if (tempoFactor >= 0.5f && tempoFactor <= 10.0f) {
            this.speed = tempoFactor;
        }
        if (pitchFactor >= 0.1f && pitchFactor <= 5.0f) {
            this.tone = pitchFactor;
        }
        SmartLog.d("HAETempoPitch", "mSpeed is " + this.speed);
        SmartLog.d("HAETempoPitch", "mTone is " + this.tone);
    }

    /**
     * To get speed.
     */
    @Override
    public float getSpeed() {
        return speed;
    }

    /**
     * Resource release.
     */
    @Override
    public void release() {
        SmartLog.d("HAETempoPitch", "release()");
        super.release();
        // release audio
        engine.releaseAudioTempo();
        engine.releaseAudioAdjustment();
        // pitchParams is cleared so the next changeSound rebuilds the pitch stage. tempoParams is
        // left set.
        pitchParams = null;
    }
}

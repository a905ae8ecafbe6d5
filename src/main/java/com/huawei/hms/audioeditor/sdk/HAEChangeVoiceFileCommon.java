/*
 * Applies a voice-morph effect to an audio file through the BaseFileApiProcess pipeline.
 * changeVoiceType records the morphing parameters, and applyAudioFile starts processing the file
 * with them. Each buffer then reaches changeSound, which morphs it with a VoiceMorphBgm processor
 * held in a private HAEAudioStreamEngine. That processor is created on the first buffer from the
 * stored parameters and is reused until release. A voice type changed after a run therefore takes
 * effect only once release has cleared the old processor.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioStreamEngineWrapper;
import com.huawei.hms.audioeditor.sdk.engine.audio.BaseFileApiProcess;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AudioAbilityInfoUtils;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * Applies the sound conversion effect to an audio file.
 *
 */
public class HAEChangeVoiceFileCommon extends BaseFileApiProcess {

    // the current effect of the HAEChangeVoiceFile object
    private AudioVoiceMorphingParam voiceMorphParam;

    private final HAEAudioStreamEngine audioEngine;

    private final AudioStreamEngineWrapper engineWrapper;

    /**
     * Audio conversion object.
     */
    public HAEChangeVoiceFileCommon() {
        super();
        // These values identify this operation to the base class; functionModule names it for that
        // class.
        apiType = 12;
        functionModule = "VoiceChange";
        haEventInfo = new EventAudioAbilityInfo();
        audioEngine = new HAEAudioStreamEngine();
        engineWrapper = new AudioStreamEngineWrapper(audioEngine);
    }

    // Set effect data.
    @KeepOriginal
    public void changeVoiceType(VoiceTypeCommon voiceTypeCommon) {
        // Calls made while checkIsWorking reports true are ignored, so the parameters cannot
        // change in the middle of a file.
        if (checkIsWorking()) {
            return;
        }
        if (voiceTypeCommon == null) {
            // Clearing the parameters makes a later applyAudioFile fail with 2008.
            voiceMorphParam = null;
            SmartLog.e("HAEChangeVoiceFile", "input mVoiceType is null");
            return;
        }
        voiceMorphParam = new AudioVoiceMorphingParam(voiceTypeCommon);
        AudioAbilityInfoUtils.setVoiceFxEventValues(voiceTypeCommon, haEventInfo);
    }

    // Script the filepath audio effect application logic.
    @KeepOriginal
    public void applyAudioFile(@NonNull String videoPath, String filePath, String fileNameNoExt, ChangeSoundCallback listener) {
        // Without parameters set by changeVoiceType, no processing starts and 2008 is reported
        // instead.
        if (voiceMorphParam == null) {
            if (listener != null) {
                listener.onFail(2008);
            }
            return;
        }
        Context context = HAEApplication.getInstance().getAppContext();
        processFile(context, videoPath, filePath, fileNameNoExt, listener);
    }

    @Override
    public byte[] changeSound(byte[] inData, int length) {
        if (voiceMorphParam != null) {
            // The init return code is not checked. A failed init leaves the processor
            // uninitialized, so the next buffer tries again.
            if (!audioEngine.isVoiceMorphBgmInitialized()) {
                audioEngine.initVoiceMorphBgm(voiceMorphParam);
            }
            inData = engineWrapper.voiceMorphBgmApply(inData, true);
        }
        return inData;
    }

    @Override
    public void release() {
        SmartLog.d("HAEChangeVoiceFile", "release()");
        super.release();
        // The morph processor is released after the base class, so the next run builds a new one
        // from the current parameters.
        audioEngine.releaseVoiceMorphBgm();
    }

    @KeepOriginal
    @Override
    public void cancel() {
        super.cancel();
    }

}

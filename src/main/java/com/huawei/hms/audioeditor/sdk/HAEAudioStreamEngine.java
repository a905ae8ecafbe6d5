/*
 * Holds one lazily created instance of each PCM effect processor: pitch shift, speed adjustment,
 * variable tempo, mixer, volume, space render, sound ground, voice morph and voice morph with
 * background music. Each processor has its own init, process, isInitialized and release methods.
 * Most init methods release the existing instance before building a new one, so calling init again
 * replaces the processor with fresh parameters. Most process methods return the input array
 * unchanged when their processor is null. Pitch shift, volume and mixing instead create their
 * processor on demand. Only pitch-shift creation, processing and release are guarded by
 * pitchShiftLock; no other field is guarded by a lock in this class.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.huawei.hms.audioeditor.sdk.audioeffect.AudioSpeedAdjuster;
import com.huawei.hms.audioeditor.sdk.audioeffect.AudioVolumeAdjuster;
import com.huawei.hms.audioeditor.sdk.audioeffect.PcmMixer;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.engine.audio.PitchShift;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGround;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRender;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRenderParams;
import com.huawei.hms.audioeditor.sdk.engine.audio.VariableSpeed;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceMorph;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceMorphBgm;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.IOException;
import java.util.List;

@KeepOriginal
public class HAEAudioStreamEngine {

    public static final String TAG = "HAEAudioStreamEngine";

    public static final int MODE_POSITION_FRAME_COUNT = 8;

    public final Object pitchShiftLock = new Object();

    /**
     * Starts as a default parameter object and is replaced on every call to initVoiceMorphBgm,
     * whether or not that call succeeds.
     */
    public AudioVoiceMorphingParam mAudioVoiceMorphingParam = new AudioVoiceMorphingParam();

    public AudioVoiceMorphingParam getAudioVoiceMorphingParam() {
        return mAudioVoiceMorphingParam;
    }

    public VoiceMorph mVoiceMorph;

    public VoiceMorphBgm mVoiceMorphBgm;

    /**
     * Obtains a media format of the App algorithm.
     *
     * @param mContext Context
     * @param type     the type of effect
     * @return MediaFormat
     */
    public MediaFormat getEngineRequiredMediaFormat(Context mContext, int type) {
        AssetManager assetManager = mContext.getAssets();
        MediaExtractor extractor = new MediaExtractor();
        MediaFormat format = null;
        // Types outside 1..5 return null before any asset is opened, but the extractor was already
        // created, so it is released here.
        if (type > 5 || type < 1) {
            extractor.release();
            return null;
        }
        String samplePathName = "sample_hae.wav";
        // Type 5 reads its own sample asset, while types 1 to 4 share sample_hae.wav.
        if (type == 5) {
            samplePathName = "sample-denoising-morph.wav";
        }
        // Try-with-resources closes the descriptor once setDataSource returns. A missing or
        // unreadable asset releases the extractor and yields null.
        try (AssetFileDescriptor afd = assetManager.openFd(samplePathName)) {
            extractor.setDataSource(afd);
        } catch (IOException e) {
            SmartLog.e("HAEVqeManager", "can't read the sample audio file");
            extractor.release();
            return null;
        }
        // use the last audio track of the sample audio file.
        int numTracks = extractor.getTrackCount();
        // The loop never breaks, so a later audio track overwrites an earlier one. For tracks
        // [audio, video, audio], index 2 is returned. If no track has an audio MIME type, the
        // result stays null.
        for (int i = 0; i < numTracks; ++i) {
            MediaFormat format1 = extractor.getTrackFormat(i);
            if (format1 == null) {
                continue;
            }
            String mime = format1.getString(MediaFormat.KEY_MIME);
            if (mime == null) {
                continue;
            }
            if (mime.startsWith("audio")) {
                format = format1;
            }
        }
        extractor.release();
        return format;
    }

    /**
     * initSoundGround init
     *
     * @param assetManager AssetManager
     * @param autoParas    RequestParas
     */
    public void initSoundGround(AssetManager assetManager, RequestParas autoParas) {
        // After the release, mSoundGround is null, so the following check always succeeds and a
        // new SoundGround is built with the new parameters.
        if (mSoundGround != null) {
            releaseSoundGround();
        }
        if (mSoundGround == null) {
            mSoundGround = new SoundGround(assetManager, autoParas);
        }
    }

    // init mSoundGround parameter
    public void setSoundGroundParas(RequestParas autoParas) {
        // Does nothing if initialization has not happened. Otherwise it closes any existing native
        // handles and opens new ones with the stored asset manager, keeping the same SoundGround
        // object.
        if (mSoundGround != null) {
            long[] handles = mSoundGround.mHandles;
            if (handles != null && handles.length != 0) {
                mSoundGround.swsClose(handles);
            }
            mSoundGround.mHandles = mSoundGround.swsInit(mSoundGround.mAssetManager, autoParas);
        }
    }

    public byte[] processSoundGround(byte[] inData) {
        // Without an initialized SoundGround, the input is returned as is.
        return mSoundGround != null ? mSoundGround.process(inData) : inData;
    }

    public boolean isSoundGroundInitialized() {
        return mSoundGround != null;
    }

    public void releaseSoundGround() {
        if (mSoundGround != null) {
            mSoundGround.release();
            mSoundGround = null;
        }
    }

    /**
     * initSpaceRender init
     *
     * @param configFilePath String
     * @param point          OrientationPoint
     */
    public void initSpaceRender(String configFilePath, OrientationPoint point) {
        if (mSpaceRender != null) {
            releaseSpaceRender();
        }
        // Any existing renderer is released even when point is null, so a null point leaves no
        // renderer and processSpaceRender passes data through.
        if (point != null) {
            if (mSpaceRender == null) {
                mSpaceRender = new SpaceRender(configFilePath, point);
            }
        }
    }

    /**
     * initSpaceRender
     *
     * @param configFilePath configFilePath
     * @param frameDuration  frame duration
     * @param params         space render parameters
     */
    public void initSpaceRender(String configFilePath, int frameDuration, SpaceRenderParams params) {
        if (mSpaceRender != null) {
            releaseSpaceRender();
        }
        if (mSpaceRender == null) {
            // This overload configures the renderer by frame duration and a parameter object
            // instead of an orientation point.
            mSpaceRender = new SpaceRender(configFilePath, frameDuration, params);
        }
    }

    /**
     * Created, used and released only while holding pitchShiftLock.
     */
    public PitchShift mPitchShift;

    public AudioSpeedAdjuster mAudioAdjustment;

    public VariableSpeed mVariableSpeed;

    public PcmMixer mPcmMixer;

    public AudioVolumeAdjuster mAudioVolume;

    public SpaceRender mSpaceRender;

    public SoundGround mSoundGround;

    /**
     * initPitchShift
     */
    public void initPitchShift() {
        // Holding the lock prevents a concurrent processPitchShift from creating a second
        // PitchShift at the same moment.
        synchronized (pitchShiftLock) {
            if (mPitchShift == null) {
                mPitchShift = new PitchShift();
            }
        }
    }

    /**
     * processPitchShift
     *
     * @param inData    the input byte[]
     * @param pitchType the type of pitch
     * @return byte[]
     */
    public byte[] processPitchShift(byte[] inData, float pitchType) {
        synchronized (pitchShiftLock) {
            // Created on demand, so calling initPitchShift first is optional.
            if (mPitchShift == null) {
                mPitchShift = new PitchShift();
            }
            return mPitchShift.process(inData, pitchType);
        }
    }

    public boolean isPitchShiftInitialized() {
        return mPitchShift != null;
    }

    public void releasePitchShift() {
        synchronized (pitchShiftLock) {
            if (mPitchShift != null) {
                mPitchShift.release();
                mPitchShift = null;
            }
        }
    }

    /**
     * processAudioAdjustment
     *
     * @param pcmData the input byte[]
     * @return byte[]
     */
    public byte[] processAudioAdjustment(byte[] pcmData) {
        // Pass-through when no adjuster exists. Unlike volume, this processor is not created on
        // demand, so initAudioAdjustment must run first for any effect.
        return mAudioAdjustment != null ? mAudioAdjustment.adjustSpeed(pcmData) : pcmData;
    }

    public boolean isAudioAdjustmentInitialized() {
        return mAudioAdjustment != null;
    }

    /**
     * initAudioMixer
     */
    public void initAudioMixer() {
        // Same replace-on-init pattern as the other processors: an existing mixer is released and
        // a fresh one is created.
        if (mPcmMixer != null) {
            releaseAudioMixer();
        }
        if (mPcmMixer == null) {
            mPcmMixer = new PcmMixer();
        }
    }

    /**
     * initAudioTempo
     *
     * @param params AudioSpeedParameters
     */
    public void initAudioTempo(AudioSpeedParameters params) {
        if (mVariableSpeed != null) {
            releaseAudioTempo();
        }
        if (mVariableSpeed == null) {
            mVariableSpeed = new VariableSpeed(params);
        }
    }

    /**
     * processAudioTempo
     *
     * @param pcmData the input byte[]
     * @return byte[]
     */
    public byte[] processAudioTempo(byte[] pcmData) {
        // Pass-through until initAudioTempo has been called.
        return mVariableSpeed != null ? mVariableSpeed.processPcm(pcmData) : pcmData;
    }

    public boolean isAudioMixerInitialized() {
        return mPcmMixer != null;
    }

    public void releaseAudioMixer() {
        if (mPcmMixer != null) {
            mPcmMixer.release();
            mPcmMixer = null;
        }
    }

    /**
     * processVolumeChange
     *
     * @param pcmData byte[]
     * @param volume  float
     * @return byte[]
     */
    public byte[] processVolumeChange(byte[] pcmData, float volume) {
        // The adjuster is created lazily, so the first call works without a prior
        // initVolumeChange.
        if (mAudioVolume == null) {
            initVolumeChange();
        }
        return mAudioVolume.adjustVolume(pcmData, volume);
    }

    public boolean isVolumeChangeInitialized() {
        return mAudioVolume != null;
    }

    /**
     * initVolumeChange
     */
    public void initVolumeChange() {
        if (mAudioVolume != null) {
            releaseVolumeChange();
        }
        if (mAudioVolume == null) {
            mAudioVolume = new AudioVolumeAdjuster();
        }
    }

    public boolean isAudioTempoInitialized() {
        return mVariableSpeed != null;
    }

    /**
     * releaseAudioTempo
     */
    public void releaseAudioTempo() {
        if (mVariableSpeed != null) {
            mVariableSpeed.release();
            mVariableSpeed = null;
        }
    }

    public void releaseVolumeChange() {
        if (mAudioVolume != null) {
            mAudioVolume.release();
            mAudioVolume = null;
        }
    }

    /**
     * setAudioTempo
     *
     * @param tempo float
     */
    public void setAudioTempo(float tempo) {
        // Ignored when no VariableSpeed exists, so the tempo must be set after initAudioTempo,
        // which creates it from params.
        if (mVariableSpeed != null) {
            mVariableSpeed.setSpeed(tempo);
        }
    }

    /**
     * releaseAudioAdjustment
     */
    public void releaseAudioAdjustment() {
        if (mAudioAdjustment != null) {
            mAudioAdjustment.release();
            mAudioAdjustment = null;
        }
    }

    /**
     * processAudioMix
     *
     * @param audioPcm audioPcm
     * @return byte[]
     */
    public byte[] processAudioMix(List<byte[]> audioPcm) {
        // The mixer is created if missing, and mode 7 is applied on every call, even before the
        // input is checked.
        if (mPcmMixer == null) {
            initAudioMixer();
        }
        mPcmMixer.setMode(7);
        // Null or empty input yields an empty array, never null.
        if (audioPcm == null || audioPcm.isEmpty()) {
            return new byte[0];
        }
        byte[][] datas = audioPcm.toArray(new byte[audioPcm.size()][]);
        if (datas == null || datas.length == 0) {
            return new byte[0];
        }
        int len = datas.length;
        // A single input is returned as the same array object from the list, without mixing or
        // copying.
        if (datas.length == 1) {
            return datas[0];
        }
        // Mixing folds left in pairs. For inputs A, B, C the result is mix(mix(A, B), C).
        byte[] mixPcm = mPcmMixer.mix(datas[0], datas[1]);
        if (len > 2) {
            for (int i = 2; i < len; i++) {
                mixPcm = mPcmMixer.mix(mixPcm, datas[i]);
            }
        }
        return mixPcm;
    }

    /**
     * initAudioAdjustment
     *
     * @param params AudioSpeedParameters
     */
    public void initAudioAdjustment(AudioSpeedParameters params) {
        if (mAudioAdjustment != null) {
            releaseAudioAdjustment();
        }
        if (mAudioAdjustment == null) {
            // The adjuster is built from the given speed parameters; any earlier one was released
            // just above.
            mAudioAdjustment = new AudioSpeedAdjuster(params);
        }
    }

    public boolean isVoiceMorphInitialized() {
        return mVoiceMorph != null;
    }

    public void initVoiceMorph(ChangeVoiceOption voiceOption) {
        if (mVoiceMorph != null) {
            releaseVoiceMorph();
        }
        if (mVoiceMorph == null) {
            // The option is passed straight to the constructor; if that throws, mVoiceMorph stays
            // null because the old instance was already released.
            mVoiceMorph = new VoiceMorph(voiceOption);
        }
    }

    public boolean isSpaceRenderInitialized() {
        return mSpaceRender != null;
    }

    public byte[] processSpaceRender(byte[] pcmData, int changeSoundType) {
        // changeSoundType is forwarded to the renderer on every call rather than stored.
        return mSpaceRender != null ? mSpaceRender.process(pcmData, changeSoundType) : pcmData;
    }

    public void releaseSpaceRender() {
        if (mSpaceRender != null) {
            mSpaceRender.release();
            mSpaceRender = null;
        }
    }

    public byte[] processVoiceMorph(byte[] pcmData) {
        return mVoiceMorph != null ? mVoiceMorph.process(pcmData) : pcmData;
    }

    public void releaseVoiceMorph() {
        if (mVoiceMorph != null) {
            mVoiceMorph.release();
            mVoiceMorph = null;
        }
    }

    public boolean isVoiceMorphBgmInitialized() {
        return mVoiceMorphBgm != null;
    }

    public int initVoiceMorphBgm(AudioVoiceMorphingParam param) {
        // Any earlier processor is released unconditionally, so each call starts from a fresh
        // VoiceMorphBgm.
        releaseVoiceMorphBgm();
        mVoiceMorphBgm = new VoiceMorphBgm();
        // The parameter is stored before it is validated, so getAudioVoiceMorphingParam returns it
        // even when setMorphingParams rejects it.
        mAudioVoiceMorphingParam = param;
        int errCode = mVoiceMorphBgm.setMorphingParams(param);
        // A nonzero code releases the new processor, so isVoiceMorphBgmInitialized is false and
        // processVoiceMorphBgm passes data through. The return value is 0 on success.
        if (errCode != 0) {
            releaseVoiceMorphBgm();
            return errCode;
        }
        return errCode;
    }

    public byte[] processVoiceMorphBgm(byte[] bgmPcm) {
        return mVoiceMorphBgm != null ? mVoiceMorphBgm.process(bgmPcm) : bgmPcm;
    }

    public void releaseVoiceMorphBgm() {
        if (mVoiceMorphBgm != null) {
            mVoiceMorphBgm.release();
            mVoiceMorphBgm = null;
        }
    }

}

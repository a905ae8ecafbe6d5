/*
 * Wraps an HAEAudioStreamEngine so callers can pass PCM tagged as 44.1 kHz stereo 16-bit. Each
 * effect method converts the data with its own converter into the form the engine takes, runs the
 * engine call, and passes the result through that converter's reverse. Gain output is regrouped
 * into 7056-byte 40 ms blocks using a pending buffer and a FIFO queue, so one call may return a
 * block built from earlier input, or null. pitchShiftApply checks, and if needed reinitializes,
 * the engine's BGM voice morph before handing converted data to voiceMorphBgmApply. release frees
 * the five converters but not the engine.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.HAEAudioStreamEngine;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.concurrent.LinkedBlockingQueue;

import unnamed.MiscUtils;
import unnamed.ThrowHelper3;

public class AudioStreamEngineWrapper {
    private static final String TAG = "AudioEngineWrapper";

    private final HAEAudioStreamEngine mAudioStreamEngine;

    /**
     * Each effect has its own converter instance, so pitch shift, sound ground, space render and
     * BGM voice morph never go through a shared one; mVoiceMorphBgmConvertor also maps
     * pitchShiftApply's engine output back.
     */
    private final Audio44K48KConvertor mPitchShiftConvertor;

    private final Audio44K48KConvertor mSoundGroundConvertor;

    private final Audio44K48KConvertor mSpaceRenderConvertor;

    /**
     * Built from a 44100 Hz stereo S16 sample and used only by voiceMorphApply.
     */
    private final Audio16KConvertor mVoiceMorphConvertor;

    private final Audio44K48KConvertor mVoiceMorphBgmConvertor;

    /**
     * 44100 sample rate encoding 40 milliseconds of PCM
     */
    private static final int FORTY_MS_PCM_LENGTH = 7056;

    /**
     * Count of bytes already filled in mArrayOfFortyMsPcm. Between calls it stays in 0..7055,
     * because a block is queued and replaced as soon as it fills.
     */
    private int mIncreaseSizeOfmFortyMsBytes = 0;

    /**
     * Pending block that collects input until it holds FORTY_MS_PCM_LENGTH bytes.
     */
    private byte[] mArrayOfFortyMsPcm = new byte[FORTY_MS_PCM_LENGTH];

    /**
     * FIFO of finished 40 ms blocks, each tagged 16-bit, 2 channels, 44100 Hz. One assembling call
     * can add several blocks but getAudioPcmFromQueue removes only one, so extra blocks wait for
     * later calls.
     */
    private final LinkedBlockingQueue<AudioFrameObject> mQueueAudioFO = new LinkedBlockingQueue<>();

    /**
     * 7056 * 48000 / 44100 = 7680 bytes, the size of 40 ms of stereo 16-bit PCM at 48 kHz;
     * pitchShiftApply requires exactly this length after conversion.
     */
    private static final int SIZE_OF_48K_FORTY_MS = AudioUtils.SIZE_OF_FORTY_MS * 48000 / 44100;

    /**
     * Audio processing class, providing a package audio data processing interface
     *
     * @param audioStreamEngine stream engine used for processing
     */
    @KeepOriginal
    public AudioStreamEngineWrapper(HAEAudioStreamEngine audioStreamEngine) {
        // A null engine is reported through ThrowHelper3.throwIllegalArgument before the field is
        // assigned.
        if (audioStreamEngine == null) {
            ThrowHelper3.throwIllegalArgument("audioStreamEngine can't be empty");
        }
        mAudioStreamEngine = audioStreamEngine;
        mPitchShiftConvertor = new Audio44K48KConvertor();
        mSoundGroundConvertor = new Audio44K48KConvertor();
        mSpaceRenderConvertor = new Audio44K48KConvertor();
        mVoiceMorphConvertor = new Audio16KConvertor(new AudioSample(HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, AudioUtils.SAMPLE_RATE_44100, 2));
        mVoiceMorphBgmConvertor = new Audio44K48KConvertor();
    }

    /**
     * Regroups input of any length into 7056-byte blocks: new bytes first top up the pending
     * block, each full block is queued, and any tail stays pending. It then returns the oldest
     * queued block, or null when none is ready. Empty input adds nothing and only drains one
     * queued block.
     */
    private byte[] assembleFrameToFortyMilliseconds(byte[] byteTemp) {
        // Input longer than one block can finish the pending block and still contain whole blocks,
        // so it is cut in a loop. Example: with 1000 bytes pending and 20000 in, 6056 finish the
        // pending block and 13944 remain. One more block is cut from offsets 6056..13111, and 6888
        // bytes stay pending.
        if (byteTemp.length > FORTY_MS_PCM_LENGTH) {
            MiscUtils.smartLogDebug(MessageBuilder.create("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ")
                    .append(byteTemp.length).append(" mIncreaseSizeOfmFortyMsBytes is "), TAG,
                mIncreaseSizeOfmFortyMsBytes);
            int index = 0;
            int increaseSizeToArray = byteTemp.length;
            if (mIncreaseSizeOfmFortyMsBytes > 0) {
                // Room left in the pending block; it is below 7056 here and the input is longer
                // than 7056, so the input can always fill it.
                int sizeOfCouldAdd = mArrayOfFortyMsPcm.length - mIncreaseSizeOfmFortyMsBytes;

                System.arraycopy(byteTemp, 0, mArrayOfFortyMsPcm, mIncreaseSizeOfmFortyMsBytes,
                    sizeOfCouldAdd);
                mQueueAudioFO.add(new AudioFrameObject(0L, mArrayOfFortyMsPcm, 16,
                    2, AudioUtils.SAMPLE_RATE_44100));
                increaseSizeToArray = byteTemp.length - sizeOfCouldAdd;
                index = sizeOfCouldAdd;

                // reset mArrayOfFortyMsPcm
                mArrayOfFortyMsPcm = new byte[FORTY_MS_PCM_LENGTH];
                mIncreaseSizeOfmFortyMsBytes = 0;
            }

            // Whole blocks left after topping up; a tail shorter than one block is kept pending
            // further down.
            int countOfFortyMs = increaseSizeToArray / FORTY_MS_PCM_LENGTH;
            SmartLog.d(TAG, "countOfFortyMs is " + countOfFortyMs);
            for (int j = 0; j < countOfFortyMs; j++) {
                if (index == byteTemp.length) {
                    SmartLog.e(TAG, "increaseSizeOfByteTemp == byteTemp.length");
                    break;
                }
                System.arraycopy(byteTemp, index, mArrayOfFortyMsPcm, 0, FORTY_MS_PCM_LENGTH);
                mQueueAudioFO.add(new AudioFrameObject(0L, mArrayOfFortyMsPcm, 16, 2, 44100));
                // each queued frame keeps its own buffer
                mArrayOfFortyMsPcm = new byte[FORTY_MS_PCM_LENGTH];
                index = index + FORTY_MS_PCM_LENGTH;
            }

            // put the remaining bytes in the mArrayOfFortyMsPcm
            mIncreaseSizeOfmFortyMsBytes = byteTemp.length - index;
            if (mIncreaseSizeOfmFortyMsBytes > 0) {
                System.arraycopy(byteTemp, index, mArrayOfFortyMsPcm, 0, mIncreaseSizeOfmFortyMsBytes);
            }
            return getAudioPcmFromQueue();
        }
        MiscUtils.smartLogDebug(MessageBuilder.create("mIncreaseSizeOfmFortyMsBytes is ")
                        .append(mIncreaseSizeOfmFortyMsBytes).append(",byteTemp.length is "), TAG,
                byteTemp.length);

        // Input of at most one block has three cases, set by how it compares with the room left.
        // If shorter, it just stays pending. If equal, it completes the block. If longer, it
        // completes the block and the excess starts a new one.
        if (mArrayOfFortyMsPcm.length - mIncreaseSizeOfmFortyMsBytes > byteTemp.length) {
            // put the byteTemp in the mArrayOfFortyMsPcm
            System.arraycopy(byteTemp, 0, mArrayOfFortyMsPcm, mIncreaseSizeOfmFortyMsBytes, byteTemp.length);
            mIncreaseSizeOfmFortyMsBytes = mIncreaseSizeOfmFortyMsBytes + byteTemp.length;

            // no need to add AudioFrameObject,but need to read from queue
            return getAudioPcmFromQueue();
        } else if (mArrayOfFortyMsPcm.length - mIncreaseSizeOfmFortyMsBytes == byteTemp.length) {
            // put the byteTemp in the mArrayOfFortyMsPcm
            System.arraycopy(byteTemp, 0, mArrayOfFortyMsPcm, mIncreaseSizeOfmFortyMsBytes, byteTemp.length);
            mIncreaseSizeOfmFortyMsBytes = mIncreaseSizeOfmFortyMsBytes + byteTemp.length;

            // mArrayOfFortyMsPcm is fulled up by the byteTemp，add it to queue to read
            mQueueAudioFO.add(new AudioFrameObject(0L, mArrayOfFortyMsPcm, 16, 2, 44100));

            // reset mArrayOfFortyMsPcm
            mArrayOfFortyMsPcm = new byte[FORTY_MS_PCM_LENGTH];
            mIncreaseSizeOfmFortyMsBytes = 0;
            MiscUtils.smartLogDebug(MessageBuilder.create("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"),
                TAG, mIncreaseSizeOfmFortyMsBytes);
            return getAudioPcmFromQueue();
        } else {
            // there are still some space in the mArrayOfFortyMsPcm left，need divide the byteTemp
            int restBytesOfFortyMs = mArrayOfFortyMsPcm.length - mIncreaseSizeOfmFortyMsBytes;
            SmartLog.d(TAG, "restBytesOf40 is " + restBytesOfFortyMs);
            // Example: with 5000 bytes pending and 3000 in, the room is 2056, so 2056 bytes
            // complete the block and the other 944 start the next one.
            System.arraycopy(byteTemp, 0, mArrayOfFortyMsPcm, mIncreaseSizeOfmFortyMsBytes, restBytesOfFortyMs);
            mQueueAudioFO.add(new AudioFrameObject(0L, mArrayOfFortyMsPcm, 16, 2, 44100));

            // reset mArrayOfFortyMsPcm
            mArrayOfFortyMsPcm = new byte[FORTY_MS_PCM_LENGTH];
            System.arraycopy(byteTemp, restBytesOfFortyMs, mArrayOfFortyMsPcm, 0,
                byteTemp.length - restBytesOfFortyMs);
            mIncreaseSizeOfmFortyMsBytes = byteTemp.length - restBytesOfFortyMs;
            return getAudioPcmFromQueue();
        }
    }

    private byte[] getAudioPcmFromQueue() {
        // Polls the oldest block first. Null means no full 40 ms block is ready yet, and callers
        // of the assembling path receive that null.
        if (mQueueAudioFO.size() != 0) {
            return mQueueAudioFO.poll().getBytes();
        }
        return null;
    }

    /**
     * gain interface
     *
     * @param audioPackage PCM data
     * @return assembled 40 ms PCM data, or null
     */
    @KeepOriginal
    public byte[] audioAdjustApply(byte[] audioPackage) {
        if (audioPackage == null) {
            SmartLog.e(TAG, "pcmData == null");
            return null;
        } else {
            // The adjusted data is regrouped rather than returned directly, so the returned bytes
            // may come from earlier calls.
            byte[] audioPcmData = mAudioStreamEngine.processAudioAdjustment(audioPackage);
            return assembleFrameToFortyMilliseconds(audioPcmData);
        }
    }

    /**
     * flanger interface
     *
     * @param originalPcm 40 milliseconds of PCM
     * @param param voice type
     * @return processed PCM data, or null
     */
    @KeepOriginal
    public byte[] pitchShiftApply(byte[] originalPcm, VoiceTypeCommon param) {
        if (originalPcm == null) {
            SmartLog.e(TAG, "pitchShiftApply originalPcm == null");
            return null;
        }
        // After conversion the data must be exactly SIZE_OF_48K_FORTY_MS (7680) bytes; otherwise
        // null is returned and the engine is not called.
        byte[] convertTo48000 = mPitchShiftConvertor.startConvert(originalPcm);
        if (convertTo48000 == null || convertTo48000.length != SIZE_OF_48K_FORTY_MS) {
            SmartLog.e(TAG, "convertTo48000.length is not 7680");
            return null;
        }

        // initialize the voice morph engine when it is not ready or the parameter changed
        if (!mAudioStreamEngine.isVoiceMorphBgmInitialized()
                || !mAudioStreamEngine.getAudioVoiceMorphingParam().equals(new AudioVoiceMorphingParam(param))) {
            SmartLog.i(TAG, "initVoiceMorphBgm");
            // A new AudioVoiceMorphingParam built from the same VoiceTypeCommon is compared with
            // equals. The engine is reinitialized only when it is not yet initialized or when that
            // param is unequal to the current one.
            mAudioStreamEngine.initVoiceMorphBgm(new AudioVoiceMorphingParam(param));
        }

        // false skips a second conversion because the data is already converted.
        // voiceMorphBgmApply still passes the engine output through
        // mVoiceMorphBgmConvertor.reverse.
        return voiceMorphBgmApply(convertTo48000, false);
    }

    /**
     * Release engine resources
     */
    @KeepOriginal
    public void release() {
        // Releases the five converters only; the engine given to the constructor is not released
        // here.
        mPitchShiftConvertor.release();
        mSoundGroundConvertor.release();
        mSpaceRenderConvertor.release();
        mVoiceMorphConvertor.release();
        mVoiceMorphBgmConvertor.release();
    }

    /**
     * volume interface
     *
     * @param audioPackage PCM data
     * @param gain volume gain
     * @return PCM data with the volume applied, or null
     */
    @KeepOriginal
    public synchronized byte[] setVolume(byte[] audioPackage, final float gain) {
        // setVolume is the only synchronized method, so concurrent setVolume calls on one wrapper
        // run one at a time.
        if (audioPackage == null) {
            Log.e(TAG, "audioPackage == null");
            return null;
        }
        // don't need to set the same volume
        if (gain == 1f) {
            Log.d(TAG, "no need to set Volume");
            // The same array object is returned when gain is exactly 1; any other value, 0
            // included, goes to the engine.
            return audioPackage;
        } else {
            return mAudioStreamEngine.processVolumeChange(audioPackage, gain);
        }
    }

    /**
     * sound ground interface
     */
    @KeepOriginal
    public byte[] soundGroundApply(byte[] audioPackage) {
        if (audioPackage == null) {
            SmartLog.e(TAG, "soundGroundApply audioPackage == null");
            return null;
        }
        // The engine result goes through the same mSoundGroundConvertor's reverse, so conversion
        // and back-conversion use one instance.
        byte[] audio48k = mSoundGroundConvertor.startConvert(audioPackage);
        byte[] audioSoundGround = mAudioStreamEngine.processSoundGround(audio48k);
        MiscUtils.smartLogDebug(MessageBuilder.create("before soundGround ,pcmData length is ")
                .append(audio48k.length).append(", after soundGround, is "), TAG, audioSoundGround.length);
        return mSoundGroundConvertor.reverse(audioSoundGround);
    }

    /**
     * space render interface
     */
    @KeepOriginal
    public byte[] spaceRenderApply(byte[] audioPcmData, int selection) {
        if (audioPcmData == null) {
            SmartLog.e(TAG, "spaceRenderApply audioPackage == null");
            return null;
        }
        // When the engine's space render is not initialized, the input array is returned as is and
        // no conversion runs.
        if (!mAudioStreamEngine.isSpaceRenderInitialized()) {
            return audioPcmData;
        }
        byte[] audio48k = mSpaceRenderConvertor.startConvert(audioPcmData);
        byte[] pcmData = mAudioStreamEngine.processSpaceRender(audio48k, selection);
        MiscUtils.smartLogDebug(MessageBuilder.create("before render2d23d ,pcmData length is ")
                .append(audio48k.length).append(", after render2d23d, is "), TAG, pcmData.length);
        return mSpaceRenderConvertor.reverse(pcmData);
    }

    /**
     * voice change interface
     */
    @KeepOriginal
    public byte[] voiceMorphApply(byte[] pcmData) {
        if (pcmData == null) {
            SmartLog.e(TAG, "voiceMorphApply audioPackage == null");
            return null;
        }
        // A null conversion result makes the call return null before the engine is called.
        byte[] convertToDestSample = mVoiceMorphConvertor.startConvert(pcmData);
        if (convertToDestSample == null) {
            SmartLog.e(TAG, "convertToDestSample.length is null");
            return null;
        }
        return mVoiceMorphConvertor.reverse(mAudioStreamEngine.processVoiceMorph(convertToDestSample));
    }

    /**
     * voice change interface with background music
     */
    @KeepOriginal
    public byte[] voiceMorphBgmApply(byte[] pcmData, boolean iszvmf) {
        if (pcmData == null) {
            SmartLog.e(TAG, "voiceMorphApply audioPackage == null");
            return null;
        }
        // If iszvmf is true, the input is converted here first. If false, the caller supplies data
        // already converted, as pitchShiftApply does. In both cases the engine output is passed
        // through reverse.
        if (iszvmf) {
            pcmData = mVoiceMorphBgmConvertor.startConvert(pcmData);
        }
        if (pcmData == null) {
            SmartLog.e(TAG, "convertToDestSample.length is null");
            return null;
        }
        return mVoiceMorphBgmConvertor.reverse(mAudioStreamEngine.processVoiceMorphBgm(pcmData));
    }

    /**
     * space render interface with the default selection
     */
    @KeepOriginal
    public byte[] spaceRenderApply(byte[] audioPackage) {
        // Passes 8 as the selection.
        return spaceRenderApply(audioPackage, 8);
    }
}

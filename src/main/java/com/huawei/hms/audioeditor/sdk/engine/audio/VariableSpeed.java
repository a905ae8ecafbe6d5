/*
 * Changes the playback speed of PCM audio through a native handle from VariableSpeedLibrary and
 * returns the result in fixed chunks of about 40 ms. processPcm turns the bytes into short
 * samples, averages stereo to mono and runs native adjustAudio through processSamples. It then
 * copies the mono result back to two channels and passes the bytes to feedPcm, which fills
 * chunkBuffer and queues each complete chunk in outputQueue. Each processPcm call returns at most
 * one queued chunk or an empty array, so chunks can build up in the queue. Access to the handle
 * and pcmConverter is guarded by lock, and after release calls only drain the queue.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.audioeffect.AudioEffectBase;
import com.huawei.hms.audioeditor.sdk.audioeffect.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.audioeffect.PcmSampleProcessor;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.MiscUtils;

/**
 * VariableSpeed
 */
public class VariableSpeed extends AudioEffectBase {
    /**
     * Guards handle, speed and pcmConverter across processing, setSpeed and release.
     */
    public final Object lock = new Object();

    /**
     * Native instance; 0 means creation failed, the parameters were null or release has run, and
     * processSamples and setSpeed then do nothing.
     */
    public long handle = 0L;

    public PcmSampleProcessor pcmConverter;

    /**
     * Length of the bytes held in chunkBuffer that do not yet fill a 40 ms chunk
     */
    public int leftoverLength = 0;

    /**
     * Bytes per output chunk. The default of 7056 is 40 ms of 44100 Hz 16-bit stereo
     * (44100*2*2*40/1000); the constructor recomputes it from the parameters.
     */
    public int chunkSize = 7056;

    /**
     * Partly filled chunk whose first leftoverLength bytes are valid; it is replaced with a new
     * array each time a chunk is queued.
     */
    public byte[] chunkBuffer = new byte[7056];

    public int sampleRate;

    public int channelCount;

    public int bitRate;

    /**
     * Last speed accepted by setSpeed, used only to size the native output buffer.
     */
    public float speed = 1.0f;

    public LinkedBlockingQueue<byte[]> outputQueue = new LinkedBlockingQueue<>();

    /**
     * Output buffer length in samples; it only grows, so it fits the largest need seen so far.
     */
    public int outputBufferSize = 0;

    /**
     * Create a variable speed processing object
     *
     * @param audioEffectParameters config parameters for audio
     */
    public VariableSpeed(AudioSpeedParameters audioEffectParameters) {
        if (audioEffectParameters != null) {
            sampleRate = audioEffectParameters.getSampleRate();
            // The native handle is tied to the sample rate; a failed create is only logged.
            handle = generateHandle(sampleRate);
            if (handle == 0) {
                SmartLog.w("Audio-VariableSpeed", "failed to create mHandle");
            }

            channelCount = audioEffectParameters.getChannel();

            bitRate = audioEffectParameters.getBitRate();

            // bytes of 40 ms of audio
            final int calSize = sampleRate * (bitRate / 8) * channelCount * 40 / 1000;

            chunkSize = calSize;
            final int assembledLength = channelCount * (bitRate / 8);
            // Rounds chunkSize up to whole frames (channels times bytes per sample) so that a
            // chunk never splits a sample; 7056 for 16-bit stereo is already a multiple of 4 and
            // stays unchanged.
            final int remainder = calSize % assembledLength;

            if (remainder != 0) {
                chunkSize = calSize + (assembledLength - remainder);
            }
            chunkBuffer = new byte[chunkSize];
        }
        // Created even when the parameters are null, in which case the defaults and a zero handle
        // remain.
        pcmConverter = new PcmSampleProcessor();
    }

    /**
     * Release the variable speed processing object
     */
    @Override
    public void release() {
        synchronized (lock) {
            // A second call only logs, because handle is already 0.
            if (handle != 0) {
                closeHandle(handle);
                handle = 0;
                pcmConverter = null;
            } else {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
            }
        }
    }

    /**
     * Change the speed of the given pcm data
     *
     * @param inPcm input pcm data
     * @return a 40 ms chunk of processed pcm data, or an empty array when none is ready
     */
    public byte[] processPcm(byte[] inPcm) {
        // Null or empty input is returned unchanged rather than as an empty array.
        if (inPcm != null && inPcm.length != 0) {
            synchronized (lock) {
                if (pcmConverter == null) {
                    // After release the converter is gone, so chunks queued earlier can still be
                    // drained, one per call.
                    return pollOutput();
                }
                short[] shortTemp = pcmConverter.toShortArray(inPcm);
                // whether double-Channel
                if (channelCount == 2) {
                    if (shortTemp.length > 0) {
                        short[] monoTemp = new short[shortTemp.length / 2];
                        for (int i = 0, j = 0; i < shortTemp.length / 2; i++, j = j + 2) {
                            monoTemp[i] = (short) ((shortTemp[j] + shortTemp[j + 1]) / 2);
                        }
                        shortTemp = monoTemp;
                    } else {
                        shortTemp = new short[0];
                    }
                }

                // Capacity is the expected sample count at this speed, doubled, plus 256; 1764
                // samples at speed 0.5 give ceil(3528), so 7312.
                final int len = (int) Math.ceil(shortTemp.length / speed);
                outputBufferSize = Math.max(len * 2 + 256, outputBufferSize);
                short[] pcmTemp = new short[outputBufferSize];

                int countOfShort = processSamples(shortTemp, shortTemp.length, pcmTemp);
                SmartLog.d("Audio-VariableSpeed", "process input(" + shortTemp.length + ") under speed(" + speed + "), got output(" + countOfShort + "/" + outputBufferSize + ")");
                if (countOfShort > 0) {
                    pcmTemp = Arrays.copyOf(pcmTemp, countOfShort);
                    byte[] resultBytes;
                    // The mono result is copied to both channels, so stereo input comes back with
                    // identical left and right.
                    if (channelCount == 2) {
                        if (pcmTemp.length > 0) {
                            short[] pcmTempDouble = new short[pcmTemp.length * 2];
                            for (int i = 0, j = 0; i < pcmTemp.length; i++, j = j + 2) {
                                pcmTempDouble[j] = pcmTemp[i];
                                pcmTempDouble[j + 1] = pcmTemp[i];
                            }
                            pcmTemp = pcmTempDouble;
                        } else {
                            pcmTemp = new short[0];
                        }
                    }
                    resultBytes = pcmConverter.toByteArray(pcmTemp);
                    return feedPcm(resultBytes);
                }

                // The native call produced nothing this time, but a chunk queued by an earlier
                // call may still be returned.
                return pollOutput();
            }
        } else {
            SmartLog.d("Audio-VariableSpeed", "inPcm is Empty!");
            return inPcm;
        }
    }

    public final byte[] feedPcm(byte[] byteTemp) {
        int countOfFortyMs;

        // Input longer than one chunk first tops up any partial chunk, then queues every whole
        // chunk, then keeps the rest. With chunk 7056, leftover 1000 and input 15000: 6056 bytes
        // finish the partial chunk, one whole chunk follows from offset 6056, and 1888 bytes
        // become the new leftover.
        if (byteTemp.length > chunkSize) {
            MiscUtils.smartLogDebug(MessageBuilder.createBuilder("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ")
                .append(byteTemp.length).append(" mIncreaseSizeOfmFortyMsBytes is "), "Audio-VariableSpeed", leftoverLength);

            int length = byteTemp.length;
            int offset = 0;

            if (leftoverLength > 0) {
                offset = (chunkBuffer.length - leftoverLength);
                // left a few bytes,full up these bytes to insert totally bytes when not full
                System.arraycopy(byteTemp, 0, chunkBuffer, leftoverLength, offset);
                // The queue receives a copy, so refilling chunkBuffer cannot change queued chunks.
                outputQueue.offer(chunkBuffer.clone());
                length = byteTemp.length - offset;
                chunkBuffer = new byte[chunkSize];
                leftoverLength = 0;
            }

            countOfFortyMs = length / chunkSize;
            SmartLog.d("Audio-VariableSpeed", "countOfFortyMs is " + countOfFortyMs);
            for (int index = 0; index < countOfFortyMs; index++) {
                System.arraycopy(byteTemp, offset, chunkBuffer, 0, chunkSize);
                outputQueue.offer(chunkBuffer.clone());
                offset += chunkSize;
            }

            //remaining length
            int remaining = byteTemp.length - offset;
            leftoverLength = remaining;
            if (leftoverLength > 0) {
                System.arraycopy(byteTemp, offset, chunkBuffer, 0, remaining);
            }

            // Returns the oldest queued chunk, which is not necessarily made from this input.
            return pollOutput();
        } else {
            MiscUtils.smartLogDebug(MessageBuilder.createBuilder("byteTemp.length < mSizeOfFortyMs, byteTemp.length is ")
                .append(byteTemp.length).append(" mIncreaseSizeOfmFortyMsBytes is "), "Audio-VariableSpeed", leftoverLength);
            // Input of at most one chunk is appended if room remains, queued on an exact fill, or
            // splits to finish the chunk and start the next. With leftover 5000 and input 3000,
            // 2056 bytes complete the chunk and 944 begin the next one.
            if (chunkBuffer.length - leftoverLength > byteTemp.length) {
                // when array not full,then increase bytes
                System.arraycopy(byteTemp, 0, chunkBuffer, leftoverLength, byteTemp.length);
                leftoverLength = leftoverLength + byteTemp.length;
            } else if (chunkBuffer.length - leftoverLength == byteTemp.length) {
                // when array not full,and the sum side by side is 40 MS bytes correctly
                System.arraycopy(byteTemp, 0, chunkBuffer, leftoverLength, byteTemp.length);
                leftoverLength = leftoverLength + byteTemp.length;

                outputQueue.offer(chunkBuffer.clone());
                chunkBuffer = new byte[chunkSize];
                leftoverLength = 0;
                MiscUtils.smartLogDebug(MessageBuilder.createBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"),
                    "Audio-VariableSpeed", leftoverLength);
            } else {
                int restBytesOf40 = chunkBuffer.length - leftoverLength;

                SmartLog.d("Audio-VariableSpeed", "restBytesOf40 is " + restBytesOf40);
                System.arraycopy(byteTemp, 0, chunkBuffer, leftoverLength, restBytesOf40);

                outputQueue.offer(chunkBuffer.clone());

                chunkBuffer = new byte[chunkSize];
                System.arraycopy(byteTemp, restBytesOf40, chunkBuffer, 0, byteTemp.length - restBytesOf40);

                leftoverLength = byteTemp.length - restBytesOf40;
                if (leftoverLength > 0) {
                    System.arraycopy(byteTemp, restBytesOf40, chunkBuffer, 0, leftoverLength);
                }
            }

            return pollOutput();
        }
    }

    /**
     * Never returns null; an empty array means no chunk is ready.
     */
    public final byte[] pollOutput() {
        if (!outputQueue.isEmpty()) {
            return outputQueue.poll();
        }
        return new byte[0];
    }

    /**
     * Audio adjust
     *
     * @param in_sample Original pcm array
     * @param in_num Sample point length of input array
     * @param out_sample Out put pcm array
     * @return Number of samples written to out_sample
     */
    public final int processSamples(short[] in_sample, int in_num, short[] out_sample) {
        // Returns 0 without calling native code for null or empty arrays or a closed handle;
        // in_num is passed on as given.
        if (in_sample == null || in_sample.length == 0) {
            SmartLog.w("Audio-VariableSpeed", "ajustAudioJ in_pcm == null");
            return 0;
        }

        if (out_sample == null || out_sample.length == 0) {
            SmartLog.w("Audio-VariableSpeed", "ajustAudioJ out_pcm == null");
            return 0;
        }

        int out_num = 0;

        synchronized (lock) {
            if (handle != 0) {
                out_num = adjustAudio(handle, in_sample, in_num, out_sample);
            } else {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
            }
        }

        return out_num;
    }

    /**
     * Set Speed
     *
     * @param newSpeed speed is [0.1, 10]
     */
    public void setSpeed(float newSpeed) {
        synchronized (lock) {
            if (handle != 0) {
                // Clamps to [0.1, 10], so 20 becomes 10 and 0 becomes 0.1; without a handle the
                // call is ignored and speed keeps its old value.
                if (newSpeed < 0.1f) {
                    newSpeed = 0.1f;
                }
                if (newSpeed > 10.0f) {
                    newSpeed = 10.0f;
                }
                speed = newSpeed;
                setSpeed(handle, newSpeed);
            } else {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
            }
        }
    }

    /**
     * These four wrappers pass their arguments straight to VariableSpeedLibrary.
     */
    @KeepOriginal
    private long generateHandle(int sampleRate) { return VariableSpeedLibrary.generateHandle(sampleRate); }

    @KeepOriginal
    private int closeHandle(long handle) { return VariableSpeedLibrary.closeHandle(handle); }

    @KeepOriginal
    private int adjustAudio(long handle, short[] in_sample, int in_num, short[] out_sample) { return VariableSpeedLibrary.adjustAudio(handle, in_sample, in_num, out_sample); }

    @KeepOriginal
    private void setSpeed(long handle, float speed) { VariableSpeedLibrary.setSpeed(handle, speed); }
}

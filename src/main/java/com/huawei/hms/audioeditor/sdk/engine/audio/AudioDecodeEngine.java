/*
 * Decodes an audio file into PCM and hands it out in fixed-size packets of about 40 ms each,
 * scaled by playback speed. The constructor probes the file's format, and prepare creates the
 * HmcAudioDecoder and sizes the packets. getPcmDataUseCache then drives decodeFrame until a packet
 * is queued. onDecodedData passes decoded bytes to assembleFortyMsFrames, which slices them into
 * packetQueue and carries any remainder in fortyMsBuffer; setFinished ends the read loop. Seeks
 * recorded by seekTo, or triggered by a large time jump, are applied on the next read, and done
 * releases the probe, converter and decoder.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.media.MediaFormat;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.codec.CodecLogs;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.MiscUtils;

public class AudioDecodeEngine {
    private int bitDepth;
    
    private HmcAudioFrameConverter audioFrameConvert;
    
    private int sampleRate;
    
    private int channelCount;
    
    private final IAudioDecodeCallback mIAudioDecodeCallback = new AudioDecodeCallbackImpl(this);

    private String filePath;

    /**
     * Byte length of one output packet: 40 ms of PCM scaled by speed, always rounded up to a whole
     * number of samples.
     */
    private int fortyMsSize;

    /**
     * Packet being filled. Its first partialFrameSize bytes hold leftover data that is not yet a
     * full packet.
     */
    private byte[] fortyMsBuffer;

    /**
     * Bytes per sample frame across all channels; it stays 0 until prepare runs.
     */
    private int oneSampleSize;

    private AudioDurationProbe extractor;

    private MediaFormat mediaFormat;

    private String mime;

    /**
     * Ends the decode loop in getPcmDataUseCache; a seek clears it again.
     */
    private volatile boolean finished;

    /**
     * Completed packets in decode order, each a separate array, so packets already queued are
     * never overwritten by later decoding.
     */
    private LinkedBlockingQueue<byte[]> packetQueue = new LinkedBlockingQueue<>();

    private String cachePath;

    private HmcAudioDecoder decoder;

    /**
     * Set by seekTo or by a jump in requested time; the decoder is only repositioned inside
     * getPcmDataUseCache.
     */
    private volatile boolean seekPending = false;

    /**
     * Held in microseconds, while read and seek requests arrive in milliseconds.
     */
    private long durationTime;

    private long seekPositionUs = 0L;

    private int partialFrameSize = 0;

    /**
     * Start time of the previous read, used to tell sequential reads from jumps.
     */
    private long lastInputTimeMs = 0;

    private float speed = 1.0F;

    private String logTag = "AudioDecode";
    
    /**
     * Packet size at speed 1.0; setSpeed scales this value, not the current size, so speed changes
     * do not compound.
     */
    private BigDecimal baseFortyMsSize = new BigDecimal(40);
    
    /**
     * 构造体
     * 
     * @param inFilePath 文件路径
     */
    @KeepOriginal
    public AudioDecodeEngine(String inFilePath) {
        // The hash code makes the tag unique per instance, so logs from engines running side by
        // side can be told apart.
        logTag = logTag + this.hashCode();
        SmartLog.d(logTag,"create AudioDecodeEngine");
        filePath = inFilePath;
        // The probe and media format exist only if the file was valid here; otherwise extractor
        // stays null.
        if (FileUtil.checkFileValid(filePath)) {
            extractor = new AudioDurationProbe(filePath);
            mediaFormat = extractor.getMediaFormat();
            if (mediaFormat == null) {
                SmartLog.e(logTag, "file does not have audioFormat");
            }
        }
    }
    
    @KeepOriginal
    public void done() {
        // Marking finished first stops any further decode loop. Errors during release are logged
        // and not rethrown.
        SmartLog.d(logTag, "AudioDecode done");
        try {
            finished = true;
            if (extractor != null) {
                extractor.mediaExtractor.release();
            }
            if (audioFrameConvert != null) {
                audioFrameConvert.release();
            }
            if (decoder != null) {
                decoder.unInit();
                decoder = null;
            }
            FileUtil.deleteFile(cachePath);
        } catch (Exception exception) {
            SmartLog.e(logTag, exception.getMessage());
        }
    }
    
    @KeepOriginal
    public int getBitDepth() {
        return bitDepth;
    }
    
    @KeepOriginal
    public int getChannelCount() {
        return channelCount;
    }
    
    @KeepOriginal
    public long getDurationTime() {
        return durationTime;
    }
    
    @KeepOriginal
    public String getMime() {
        return mime;
    }
    
    /**
     * 从缓存中获取音频数据
     *
     * @param timeMs 要获取的音频数据的开始时间，以毫秒为单位
     * @param durationTime 时间片段时长
     * @return 音频数据的二进制数组
     */
    @KeepOriginal
    public synchronized byte[] getPcmDataUseCache(long timeMs, long durationTime) {
        // Requires prepare to have run, since decoder is null until then. Negative times are
        // clamped to 0, and a start past the end returns null.
        SmartLog.d(logTag, "getPcmDataUseCache timeMs is " + timeMs +
            " durationTime is " + durationTime);
        if (timeMs < 0L) {
            timeMs = 0L;
        }
        if (timeMs * 1000L > this.durationTime) {
            SmartLog.e(logTag, "timeMs * 1000 > mExtractor.getDurationTime()");
            return null;
        }
        // A jump larger than the requested duration counts as a seek. Example with a 40 ms
        // duration: a last time of 1000 and a new time of 1040 differ by exactly 40, so decoding
        // continues; a new time of 2000 seeks to 2000000 us.
        if (Math.abs(timeMs - lastInputTimeMs) > durationTime) {
            SmartLog.e(logTag, CodecLogs.createBuilder("Math.abs(timeMs - mLastInputTimeMs is ")
                .append(Math.abs(timeMs - lastInputTimeMs)).append(" durationTime * mSpeed is ")
                .append(durationTime * speed).toString());
            SmartLog.e(logTag, "Math.abs(timeMs  - mLastInputTimeMs) > durationTime,"
                + "need seek, timeMs is " + timeMs
                + " ,mLastInputTimeMs is " + lastInputTimeMs);
            seekPending = true;
            seekPositionUs = timeMs * 1000L;
        }
        lastInputTimeMs = timeMs;
        if (seekPending) {
            SmartLog.d(logTag, "one: performanceTriggeredBySeekTo");
            // After repositioning, the half-built packet and all queued packets are dropped,
            // because they belong to the old position.
            decoder.seekTo(seekPositionUs);
            fortyMsBuffer = new byte[fortyMsSize];
            partialFrameSize = 0;
            packetQueue.clear();
            seekPending = false;
            finished = false;
        }
        // Packets left over from an earlier decode are served first, without decoding more.
        byte[] audioPackage = pollPacket();
        if (audioPackage != null) {
            SmartLog.d(logTag, "getAudioPackageFromQueue is not empty");
            return audioPackage;
        }
        try {
            // Each decodeFrame may queue zero, one or many packets; the loop runs until one is
            // available or the stream is marked finished. Exceptions end the read with null.
            do {
                long count = System.currentTimeMillis();
                decoder.decodeFrame();
                audioPackage = pollPacket();
                if (audioPackage != null) {
                    SmartLog.d(logTag, "getPcmDataUseCache: return audioPackage");
                    return audioPackage;
                }
            } while (!finished);
        } catch (Exception exception) {
            SmartLog.e(logTag, CodecLogs.createBuilder("getPcm error : ").append(exception.getMessage()).toString());
        }
        SmartLog.w(logTag, "getPcmDataUseCache return: null");
        return null;
    }
    
    @KeepOriginal
    public int getSampleRate() {
        return sampleRate;
    }
    
    /**
     * 配置播放和解码的参数
     * 
     * @return 音频是否有效
     */
    @KeepOriginal
    public synchronized boolean prepare() {
        SmartLog.d(logTag, "prepare");
        if (!FileUtil.checkFileValid(filePath)) {
            return false;
        }
        decoder = new HmcAudioDecoder(filePath, mIAudioDecodeCallback);
        MediaFormat mediaFormat = this.mediaFormat;
        if (mediaFormat == null) {
            SmartLog.e(logTag, "does not have mediaFormat");
        } else {
            mime = mediaFormat.getString("mime");
        }
        durationTime = extractor.getDuration() * 1000L; // the probe gives ms, the engine counts us
        final HAEAudioFormat audioFormat = HmcAudioEncoder.getAudioInfo(filePath);
        sampleRate = 44100;
        bitDepth = 16;
        channelCount = 2;
        if (durationTime == 0) {
            // Falls back to the duration from getAudioInfo when the probe reports 0.
            durationTime = audioFormat.getDuration() * 1000L;
        }
        SmartLog.d(logTag, CodecLogs.createBuilder("isValidInitWithFfmpeg  mBitDepth is ")
            .append(bitDepth).append(" rate is ").append(sampleRate)
            .append(" channels is ").append(channelCount).toString());
        
        final boolean isValidFile = audioFormat.isValidAudio();
        
        final BigDecimal sampleRateBigDecimal = new BigDecimal(Double.toString(sampleRate));
        final BigDecimal channelCountBigDecimal = new BigDecimal(Double.toString(channelCount));
        final BigDecimal bitDepthBigDecimal = new BigDecimal(Double.toString(bitDepth));
        final BigDecimal durationTimeBigDecimal = new BigDecimal(
            Double.toString(40.0)); // 64位双精度浮点型
        final BigDecimal eight = new BigDecimal(Double.toString(8.0)); // 64位双精度浮点型
        final BigDecimal thousand = new BigDecimal(Double.toString(1000.0)); // 64位双精度浮点型
        // With the fixed format: 44100 × 2 × 16 × 40 / 8 / 1000 = 7056 bytes per 40 ms.
        fortyMsSize = sampleRateBigDecimal.multiply(channelCountBigDecimal)
            .multiply(bitDepthBigDecimal).multiply(durationTimeBigDecimal).divide(eight)
            .divide(thousand, 2, BigDecimal.ROUND_HALF_UP).intValue();

        baseFortyMsSize = new BigDecimal(Double.toString(fortyMsSize));
        // 16 / 8 × 2 = 4 bytes per sample frame, and 7056 divides by 4 exactly, so no rounding
        // happens at speed 1.0.
        oneSampleSize = bitDepth / 8 * channelCount;
        int remainders = fortyMsSize % oneSampleSize;
        if (remainders != 0) {
            SmartLog.e(logTag, "mSizeOfFortyMs % mOneSampleSize is not zero ,is " + remainders);
            // Rounds up to the next sample boundary so that no packet ever splits a sample frame.
            fortyMsSize = oneSampleSize - remainders + fortyMsSize;
        }
        SmartLog.d(logTag, CodecLogs.createBuilder("mSizeOfFortyMs is ").append(fortyMsSize)
            .append(" mOneSampleSize is ").append(oneSampleSize)
            .append("mChannelCount is ").append(channelCount).append("mBitDepth is ").append(bitDepth)
            .append(" remainders ").append(remainders).toString());

        fortyMsBuffer = new byte[fortyMsSize];
        SmartLog.d(logTag, CodecLogs.createBuilder("channelCount is ").append(channelCount).toString());
        return isValidFile;
    }
    
    /**
     * Cuts arbitrary-length decoded chunks into packets of exactly fortyMsSize and keeps the tail
     * for the next call. Example with size 7056, 1000 bytes pending and a 20000-byte chunk: 6056
     * bytes complete the pending packet, one more full packet comes from offsets 6056 to 13112,
     * and 6888 bytes are carried over.
     */
    private void assembleFortyMsFrames(byte[] byteTemp) {
        if (byteTemp.length > fortyMsSize) {
            MiscUtils.smartLogDebug(
                CodecLogs.createBuilder(
                    "byteTemp.length > mSizeOfFortyMs, byteTemp.length is ")
                    .append(byteTemp.length)
                    .append(" mIncreaseSizeOfmFortyMsBytes is "), logTag, partialFrameSize);
            int increaseSizeOfByteTemp = 0;
            int tempFortyMsCount = byteTemp.length;
            if (partialFrameSize > 0) {
                // Counts the bytes taken from the chunk to finish the pending packet; this count
                // is also the offset where full packets start.
                increaseSizeOfByteTemp = fortyMsBuffer.length - partialFrameSize;
                System.arraycopy(byteTemp, 0, fortyMsBuffer,
                    partialFrameSize,
                    fortyMsBuffer.length - partialFrameSize);
                packetQueue.add(fortyMsBuffer);
                tempFortyMsCount = byteTemp.length - increaseSizeOfByteTemp;
                // A fresh array after each queued packet is what keeps queued data from being
                // overwritten.
                fortyMsBuffer = new byte[fortyMsSize];
                partialFrameSize = 0;
            }
            int countOfFortyMs = tempFortyMsCount / fortyMsSize;
            SmartLog.d(logTag, "countOfFortyMs is " + countOfFortyMs);
            for (int i = 0; i < countOfFortyMs; i++) {
                // Stops once the chunk is used up exactly, with no tail left to carry.
                if (increaseSizeOfByteTemp == byteTemp.length) {
                    SmartLog.e(logTag, "increaseSizeOfByteTemp == byteTemp.length");
                    break;
                }
                System.arraycopy(byteTemp, increaseSizeOfByteTemp, fortyMsBuffer, 0,
                    fortyMsSize);
                packetQueue.add(fortyMsBuffer);
                increaseSizeOfByteTemp += fortyMsSize;
                fortyMsBuffer = new byte[fortyMsSize];
            }
            partialFrameSize = byteTemp.length - increaseSizeOfByteTemp;
            if (partialFrameSize > 0) {
                System.arraycopy(byteTemp, increaseSizeOfByteTemp,
                    fortyMsBuffer, 0, partialFrameSize);
            }
            MiscUtils.smartLogDebug(
                CodecLogs.createBuilder("AudioSpeed poll 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"), logTag,
                partialFrameSize);
        } else {
            MiscUtils.smartLogDebug(
                CodecLogs.createBuilder("mIncreaseSizeOfmFortyMsBytes is ").append(partialFrameSize)
                    .append(",byteTemp.length is "), logTag, byteTemp.length);
            // A chunk no larger than one packet either fits inside the remaining space, fills it
            // exactly, or overflows it. Example: 5000 bytes pending and a 3000-byte chunk give one
            // packet and leave 944 bytes carried over.
            if (fortyMsBuffer.length - partialFrameSize > byteTemp.length) {
                System.arraycopy(byteTemp, 0, fortyMsBuffer, partialFrameSize, byteTemp.length);
                partialFrameSize = partialFrameSize + byteTemp.length;
                MiscUtils.smartLogDebug(
                    CodecLogs.createBuilder(" assembling 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"), logTag,
                    partialFrameSize);
            } else if (fortyMsBuffer.length - partialFrameSize == byteTemp.length) {
                System.arraycopy(byteTemp, 0, fortyMsBuffer, partialFrameSize, byteTemp.length);
                partialFrameSize += byteTemp.length;
                packetQueue.add(fortyMsBuffer);
                fortyMsBuffer = new byte[fortyMsSize];
                partialFrameSize = 0;
                MiscUtils.smartLogDebug(
                    CodecLogs.createBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"),
                    logTag, partialFrameSize);
            } else {
                int restBytesOf40 = fortyMsBuffer.length - partialFrameSize;
                SmartLog.d(logTag, "restBytesOf40 is " + restBytesOf40);
                System.arraycopy(byteTemp, 0, fortyMsBuffer, partialFrameSize, restBytesOf40);
                packetQueue.add(fortyMsBuffer);
                fortyMsBuffer = new byte[fortyMsSize];
                System.arraycopy(byteTemp, restBytesOf40, fortyMsBuffer, 0, byteTemp.length - restBytesOf40);
                partialFrameSize = byteTemp.length - restBytesOf40;
                MiscUtils.smartLogDebug(
                    CodecLogs.createBuilder("two assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"),
                    logTag, partialFrameSize);
            }
        }
    }

    /**
     * Returns null when nothing is queued.
     */
    private byte[] pollPacket() {
        byte[] tempBytes = null;
        if (packetQueue.size() != 0) {
            tempBytes = packetQueue.poll();
        }
        return tempBytes;
    }
    
    /**
     * seek到毫秒
     * 
     * @param timeMs timeMs
     */
    @KeepOriginal
    public synchronized void seekTo(long timeMs) {
        // Only records the request. The decoder is moved on the next getPcmDataUseCache, and
        // setting lastInputTimeMs here keeps that read from being treated as a second jump.
        seekPending = true;
        seekPositionUs = timeMs * 1000;
        lastInputTimeMs = timeMs;
        SmartLog.d(logTag, "seekTo timeMs is " + timeMs);
    }
    
    @KeepOriginal
    public synchronized void setSpeed(float inSpeed) {
        // Leftover bytes are saved before the buffer is resized and are fed back in afterwards, so
        // no decoded audio is lost when the packet size changes.
        byte[] pending = partialFrameSize > 0 ? Arrays.copyOf(fortyMsBuffer, partialFrameSize) : null;
        speed = inSpeed;
        BigDecimal speedBigDecimal = new BigDecimal(Double.toString(speed));
        // Requires prepare first, because oneSampleSize is 0 before it and the modulo below would
        // throw. Example at speed 1.1: 7056 × 1.1 = 7761.6, truncated to 7761, rounded up to 7764.
        fortyMsSize = baseFortyMsSize.multiply(speedBigDecimal).intValue();

        int remainders = fortyMsSize % oneSampleSize;
        if (remainders != 0) {
            SmartLog.e(logTag, "mSizeOfFortyMs % mOneSampleSize is not zero ,is " + remainders);
            fortyMsSize = oneSampleSize - remainders + fortyMsSize;
        }

        fortyMsBuffer = new byte[fortyMsSize];
        partialFrameSize = 0;
        if (pending != null) {
            // If speed dropped and the saved bytes now exceed one packet, they are split into full
            // packets at once.
            assembleFortyMsFrames(pending);
        }
        SmartLog.d(logTag, CodecLogs.createBuilder("setSpeed, mSizeOfFortyMs is ").append(fortyMsSize)
            .append(" speed is ").append(inSpeed).toString());
    }

    /**
     * 解码回调设置解码结束标志
     */
    public static boolean setFinished(AudioDecodeEngine engine, boolean isFinished) {
        engine.finished = isFinished;
        return isFinished;
    }

    /**
     * 解码回调传入解码后的数据
     */
    public static void onDecodedData(AudioDecodeEngine engine, byte[] data, long timeUs) {
        // The timeUs argument is not used; only the bytes are assembled into packets.
        engine.assembleFortyMsFrames(data);
    }
}
